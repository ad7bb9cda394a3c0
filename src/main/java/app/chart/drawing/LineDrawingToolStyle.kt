/*
 * Describes a drawing's line color, thickness in dp and line style.
 */
package app.chart.drawing

data class LineDrawingToolStyle(
    val color: Int,
    val thicknessDp: Float,
    val lineStyle: LineStyle,
) : Drawing.DrawingStyle
