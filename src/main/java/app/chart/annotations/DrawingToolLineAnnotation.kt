/*
 * Trend line annotation whose two ends follow the two chart points of a TrendLineDrawingTool with
 * the same id, refreshed through bindDrawingTool.
 */
package app.chart.annotations

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import app.chart.drawing.Drawing
import app.chart.drawing.TrendLineDrawingTool
import app.chart.drawing.xDate
import app.chart.ohlc.usingSuspended
import com.scichart.charting.visuals.annotations.DefaultAnnotationSelectionDrawable
import com.scichart.charting.visuals.annotations.LineAnnotation

@SuppressLint("ViewConstructor")
class DrawingToolLineAnnotation(
    context: Context,
    override val drawingToolId: Long,
) : LineAnnotation(context), LineStyledDrawingToolAnnotation {

    /**
     * Sets the selection drawable at construction, before any drawing is bound, using black and 0f
     * for both numeric arguments.
     */
    init {
        annotationSelectionDrawable = DefaultAnnotationSelectionDrawable(Color.BLACK, 0.0f, 0.0f)
    }

    companion object {
        const val gripSize: Int = 8
    }
    /**
     * Line style and grip are applied before the coordinates; chartPoint1 supplies x1/y1 and
     * chartPoint2 supplies x2/y2, each x converted with xDate, and invalidateElement then redraws.
     */
    private fun Drawing.updateFromDrawingTool() {
        this as TrendLineDrawingTool
        applyLineStyle(lineAnnotationBase = this@DrawingToolLineAnnotation, style = style)
        x1 = chartPoint1.xDate()
        y1 = chartPoint1.yValue
        x2 = chartPoint2.xDate()
        y2 = chartPoint2.yValue
        invalidateElement()
    }

    /**
     * Both requirements must hold: the drawing is a TrendLineDrawingTool and its id equals
     * drawingToolId.
     */
    override fun bindDrawingTool(drawingTool: Drawing) {
        require(drawingTool is TrendLineDrawingTool)
        checkDrawingToolId(drawingTool)
        usingSuspended { drawingTool.updateFromDrawingTool() }
    }

}
