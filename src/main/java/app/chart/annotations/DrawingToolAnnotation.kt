/*
 * Common contract for chart annotations that mirror one Drawing, identified by drawingToolId.
 * Implementations refresh themselves in bindDrawingTool after checkDrawingToolId passes, style
 * their grip with applyResizingGrip, and send selection and drag events to a
 * DrawingToolActionInteractor.
 */
package app.chart.annotations

import app.chart.drawing.Drawing
import app.ui.textview.DpConverter
import com.scichart.charting.visuals.annotations.AnnotationBase
import com.scichart.charting.visuals.annotations.EllipseResizingGrip
import com.scichart.charting.visuals.annotations.IAnnotation

interface DrawingToolAnnotation: IAnnotation {
    val drawingToolId: Long
    fun bindDrawingTool(drawingTool: Drawing)
    fun applyResizingGrip(annotationBase: AnnotationBase, color: Int) {
        annotationBase.resizingGrip = EllipseResizingGrip(
            -1,
            DpConverter.dpToPx(1f),
            color,
            DpConverter.dpToPx(4f)
        )
    }
    /**
     * Throws IllegalArgumentException when the ids differ, so an annotation made for one drawing
     * cannot take another drawing's data.
     */
    fun checkDrawingToolId(drawingTool: Drawing) {
        require(drawingToolId == drawingTool.id) {
            "Updating annotation not allowed for different DrawingTool"
        }
    }
    fun setAnnotationProxyListener(drawingToolAnnotationActionInteractor: DrawingToolAnnotationActions.DrawingToolActionInteractor) {
        // A single listener instance serves both the selection and the drag callbacks, so both
        // kinds of event reach the same interactor.
        DrawingToolAnnotationActions.DrawingToolAnnotationListener(drawingToolAnnotationActionInteractor).also {
            onAnnotationSelectionChangeListener = it
            onAnnotationDragListener = it
        }
    }
}
