/*
 * Shows a draggable crosshair on a chart surface, made of a horizontal and a vertical line
 * annotation, each with a label, plus a point annotation. All three use relative coordinates from
 * 0 to 1 and start at the centre. Enabling adds them to the surface and disabling removes them,
 * and setViewState applies a CrosshairModifierVO, including its enabled flag. A drag moves the
 * crosshair by the finger's travel as a fraction of axis size, clamped to the chart. It then
 * reformats both labels and reports the chart point to the listener, while a single tap reports a
 * reset.
 */
package app.chart.annotations2

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import app.R
import extensions.dimension
import app.chart.drawing.ChartPoint
import app.chart.ohlc.chartPointToPixel
import app.chart.ohlc.createPenStyle
import app.chart.ohlc.relativeToChartPoint
import app.chart.ohlc.usingSuspended
import app.ui.textview.DpConverter
import com.scichart.charting.modifiers.GestureModifierBase
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.AnnotationCoordinateMode
import com.scichart.charting.visuals.annotations.AnnotationLabel
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.charting.visuals.annotations.IAnnotation
import com.scichart.charting.visuals.annotations.LineAnnotationWithLabelsBase
import com.scichart.charting.visuals.annotations.VerticalLineAnnotation
import com.scichart.core.utility.touch.ModifierTouchEventArgs
import com.scichart.drawing.common.FontStyle

class DragLineModifier(
    private val surface: SciChartSurface,
) : GestureModifierBase() {

    companion object {
        private val DASH_ON = DpConverter.dpToPx(5f)
        private val DASH_OFF = DpConverter.dpToPx(7f)
        /**
         * Dashed stroke of 5 dp on and 7 dp off, used when a line is flagged visible.
         */
        private val DASH_PATTERN = floatArrayOf(DASH_ON, DASH_OFF)
        private val SOLID_LENGTH = DpConverter.dpToPx(100f)
        /**
         * Zero-length dashes separated by 100 dp gaps, used in place of the dashed stroke when a
         * line is flagged not visible.
         */
        private val SOLID_PATTERN = floatArrayOf(0f, SOLID_LENGTH)
    }

    private val context = surface.context

    private val fontSize = context.dimension(R.dimen._8_199)

    /**
     * RelativeY makes y1 a fraction of the surface height, so 0.5 starts the line in the middle.
     * The single label added here is the one styleStd reaches through first().
     */
    private val horizontalLine = HorizontalLineAnnotation(context).apply {
        coordinateMode = AnnotationCoordinateMode.RelativeY
        y1 = 0.5f
        annotationLabels.add(AnnotationLabel(context))
    }

    private val verticalLine = VerticalLineAnnotation(context).apply {
        coordinateMode = AnnotationCoordinateMode.RelativeX
        x1 = 0.5f
        annotationLabels.add(AnnotationLabel(context))
    }

    /**
     * Moved together with the lines by setVerticalLineX and setHorizontalLineY, so it always sits
     * at their crossing.
     */
    private val pointAnnotation = CrosshairPointAnnotation(context).apply {
        coordinateMode = AnnotationCoordinateMode.Relative
        x1 = 0.5f
        y1 = 0.5f
    }

    init {
        // The annotations are added only once onIsEnabledChanged sees true.
        isEnabled = false
    }

    private fun LineAnnotationWithLabelsBase.styleStd(
        color: Int,
        textColor: Int,
        isLineVisible: Boolean,
    ) {
        stroke = createPenStyle(
            color = color,
            strokeDashArray = if (isLineVisible) DASH_PATTERN else SOLID_PATTERN,
        )
        // Relies on the one label added at construction, because first() throws on an empty label
        // list.
        annotationLabels.first().styleStd(textColor)
    }

    private fun AnnotationLabel.styleStd(textColor: Int) {
        fontStyle = FontStyle(fontSize, textColor)
    }

    private var listener: CrosshairListener? = null

    /**
     * Previous touch position in pixels, so each move applies only the travel since the last
     * event.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Relative coordinates from 0 to 1, not pixels.
     */
    val position get() = PointF(verticalLineX, horizontalLineY)

    private val verticalLineX get() = verticalLine.x1 as Float

    private val horizontalLineY get() = horizontalLine.y1 as Float

    /**
     * Builds a new list on each access, but it always holds the same three instances, so addAll
     * and removeAll act on the same objects.
     */
    private val annotations: List<IAnnotation> get() = listOf(horizontalLine, verticalLine, pointAnnotation)

    fun moveToChartPoint(chartPoint: ChartPoint) {
        // The converted point goes to moveTo, which sets both lines and the point and then
        // refreshes the labels.
        val position = chartPointToPixel(chartPoint)
        moveTo(position)
    }

    fun setViewState(vo: CrosshairModifierVO) {
        surface.usingSuspended {
            isEnabled = vo.isEnabled
            pointAnnotation.bind(vo.crosshairPointVO)
            horizontalLine.styleStd(vo.color, vo.textColor, vo.isHorizontalLineVisible)
            verticalLine.styleStd(vo.color, vo.textColor, vo.isVerticalLineVisible)
        }
    }

    fun setListener(listener: CrosshairListener) {
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }

    override fun onIsEnabledChanged(isEnabled: Boolean) {
        super.onIsEnabledChanged(isEnabled)
        surface.usingSuspended {
            if (isEnabled) {
                // Refreshes the labels right after adding the annotations, deferring the refresh
                // until the axes have a size.
                surface.annotations.addAll(annotations)
                updateOnLayout()
            } else {
                surface.annotations.removeAll(annotations)
            }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Consumes the tap and only notifies the listener, leaving the crosshair where it is.
        listener?.onReset()
        return true
    }

    override fun onTouch(args: ModifierTouchEventArgs) {
        super.onTouch(args)

        val e = args.e

        // Recording the down position without moving anything makes a drag shift the crosshair by
        // relative travel instead of jumping it to the finger.
        if (e.action == MotionEvent.ACTION_DOWN) {
            lastTouchX = e.x
            lastTouchY = e.y
        }

        if (e.action == MotionEvent.ACTION_MOVE) {
            dragX(e.x)
            dragY(e.y)
            updateLabels()
        }
    }

    private fun dragX(x: Float) {
        // A finger moving 50 px across a 500 px wide x axis gives an offset of 0.1, so x1 goes
        // from 0.5 to 0.6. coerceIn keeps the result between 0 and 1.
        val offsetX = (x - lastTouchX) / xAxis.layoutWidth
        val horizontalX = verticalLineX
        val newHorizontalX = (horizontalX + offsetX).coerceIn(0f, 1f)
        setVerticalLineX(newHorizontalX)
        lastTouchX = x
    }

    private fun dragY(y: Float) {
        // Works the same way with layoutHeight. A finger moving down gives a positive delta and so
        // raises y1.
        val offsetY = (y - lastTouchY) / yAxis.layoutHeight
        val verticalY = horizontalLineY
        val newVerticalY = (verticalY + offsetY).coerceIn(0f, 1f)
        setHorizontalLineY(newVerticalY)
        lastTouchY = y
    }

    private fun setVerticalLineX(x: Float) {
        verticalLine.x1 = x
        pointAnnotation.x1 = x
    }

    private fun setHorizontalLineY(y: Float) {
        horizontalLine.y1 = y
        pointAnnotation.y1 = y
    }

    fun moveTo(point: PointF) {
        setVerticalLineX(point.x)
        setHorizontalLineY(point.y)
        updateOnLayout()
    }

    private fun updateOnLayout() {
        if (xAxis.layoutWidth == 0 || yAxis.layoutHeight == 0) {
            // Axes are not measured yet; retry once the surface has been laid out.
            surface.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself before retrying so each registration fires once. If the axes
                    // are still unmeasured, the retry registers a new listener.
                    v.removeOnLayoutChangeListener(this)
                    updateOnLayout()
                }
            })
        } else {
            updateLabels()
        }
    }

    private fun updateLabels() {
        // Converts the relative position to a time and a value. Each axis then formats its part
        // for its label, and the listener gets the point on every drag move, moveTo and enable.
        val chartPoint = relativeToChartPoint(verticalLineX, horizontalLineY)
        verticalLine.labelValue = xAxis.formatText(chartPoint.xTimeMs)
        horizontalLine.labelValue = yAxis.formatText(chartPoint.yValue)
        this.listener?.onPointChanged(chartPoint)
    }
}
