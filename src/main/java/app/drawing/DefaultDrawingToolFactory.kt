/*
 * Builds a new drawing of the requested line type in the style provider's default style, with both
 * timestamps set to now and its chart points at their defaults.
 */
package app.drawing

import app.chart.drawing.ChartPoint
import app.chart.drawing.Drawing
import app.chart.drawing.HorizontalLineDrawingTool
import app.chart.drawing.TrendLineDrawingTool
import app.chart.drawing.VerticalLineDrawingTool

/** A new drawing tool of a type, in the default style, its points not placed yet. */
class DefaultDrawingToolFactory(private val drawingToolStyleProvider: DrawingStyleCycler) {

    fun create(lineType: Drawing.LineType, now: Long = System.currentTimeMillis()): Drawing {
        val style = drawingToolStyleProvider.defaultStyle()
        // There is no else branch, so the when must cover every Drawing.LineType, and a new type
        // needs a branch here.
        return when (lineType) {
            Drawing.LineType.TrendLine -> TrendLineDrawingTool(now, now, style, ChartPoint(), ChartPoint())
            Drawing.LineType.VerticalLine -> VerticalLineDrawingTool(now, now, style, ChartPoint())
            Drawing.LineType.HorizontalLine -> HorizontalLineDrawingTool(now, now, style, ChartPoint())
        }
    }
}
