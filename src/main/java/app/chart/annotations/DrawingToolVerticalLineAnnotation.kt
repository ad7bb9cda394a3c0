/*
 * Vertical line annotation that copies its position and line style from the
 * VerticalLineDrawingTool with the same id.
 */
package app.chart.annotations

import android.annotation.SuppressLint
import android.content.Context
import app.chart.drawing.Drawing
import app.chart.drawing.VerticalLineDrawingTool
import app.chart.drawing.xDate
import app.chart.ohlc.usingSuspended
import com.scichart.charting.visuals.annotations.VerticalLineAnnotation

@SuppressLint("ViewConstructor")
class DrawingToolVerticalLineAnnotation(
    context: Context,
    override val drawingToolId: Long
) : VerticalLineAnnotation(context), LineStyledDrawingToolAnnotation {
    /**
     * The cast holds because it runs only after bindDrawingTool's type check; both x1 and y1 are
     * set from the single chart point before the element redraws.
     */
    private fun Drawing.updateFromDrawingTool() {
        this as VerticalLineDrawingTool
        applyLineStyle(lineAnnotationBase = this@DrawingToolVerticalLineAnnotation, style = style)
        x1 = chartPoint.xDate()
        y1 = chartPoint.yValue
        invalidateElement()
    }

    override fun bindDrawingTool(drawingTool: Drawing) {
        // The type check runs before the id check, so a wrong kind of drawing fails here first.
        require(drawingTool is VerticalLineDrawingTool)
        checkDrawingToolId(drawingTool)
        usingSuspended { drawingTool.updateFromDrawingTool() }
    }

}
