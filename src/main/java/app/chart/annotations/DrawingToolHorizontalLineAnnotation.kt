/*
 * Horizontal line annotation that copies its position and line style from the
 * HorizontalLineDrawingTool with the same id.
 */
package app.chart.annotations

import android.annotation.SuppressLint
import android.content.Context
import app.chart.drawing.Drawing
import app.chart.drawing.HorizontalLineDrawingTool
import app.chart.drawing.xDate
import app.chart.ohlc.usingSuspended
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation

@SuppressLint("ViewConstructor")
class DrawingToolHorizontalLineAnnotation(
    context: Context,
    override val drawingToolId: Long
) : HorizontalLineAnnotation(context), LineStyledDrawingToolAnnotation {
    /**
     * The cast holds because it runs only after bindDrawingTool's type check; x1 comes from the
     * point's date and y1 from its value, then the element redraws.
     */
    private fun Drawing.updateFromDrawingTool() {
        this as HorizontalLineDrawingTool
        applyLineStyle(lineAnnotationBase = this@DrawingToolHorizontalLineAnnotation, style = style)
        x1 = chartPoint.xDate()
        y1 = chartPoint.yValue
        invalidateElement()
    }

    override fun bindDrawingTool(drawingTool: Drawing) {
        // The type check runs before the id check, so a wrong kind of drawing fails here first.
        require(drawingTool is HorizontalLineDrawingTool)
        checkDrawingToolId(drawingTool)
        usingSuspended { drawingTool.updateFromDrawingTool() }
    }
}
