package app.chart.annotations

import com.scichart.charting.visuals.annotations.IAnnotation
import com.scichart.charting.visuals.annotations.OnAnnotationDragListener
import com.scichart.charting.visuals.annotations.OnAnnotationSelectionChangeListener

/**
 * What a drawing-tool annotation reports while the user works with it on the chart: its
 * selection, and the end of a drag that moved it.
 */
object DrawingToolAnnotationActions {

    interface DrawingToolActionInteractor {
        fun onDrawingToolSelectionChanged(drawingToolId: Long, isSelected: Boolean)
        fun onDrawingToolMoved(drawingToolId: Long)
    }

    /**
     * One listener for both selection and drag events of a [DrawingToolAnnotation]; events of other
     * annotations are ignored. A drag reports only when it ends, once the annotation holds its new
     * coordinates.
     */
    class DrawingToolAnnotationListener(
        private val interactor: DrawingToolActionInteractor,
    ) : OnAnnotationSelectionChangeListener, OnAnnotationDragListener {

        override fun onSelectionChanged(annotation: IAnnotation, isSelected: Boolean) {
            val drawingToolAnnotation = annotation as? DrawingToolAnnotation ?: return
            interactor.onDrawingToolSelectionChanged(drawingToolAnnotation.drawingToolId, isSelected)
        }

        override fun onDragStarted(annotation: IAnnotation) = Unit

        override fun onDragDelta(annotation: IAnnotation, horizontalOffset: Float, verticalOffset: Float) = Unit

        override fun onDragEnded(annotation: IAnnotation) {
            val drawingToolAnnotation = annotation as? DrawingToolAnnotation ?: return
            interactor.onDrawingToolMoved(drawingToolAnnotation.drawingToolId)
        }
    }
}
