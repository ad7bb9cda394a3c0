/*
 * Represents a vertical line drawing anchored at a single chart point.
 */
package app.chart.drawing

data class VerticalLineDrawingTool(
    override val id: Long,
    override val timeUpdated: Long,
    override val style: LineDrawingToolStyle,
    val chartPoint: ChartPoint,
) : Drawing {
    /**
     * Fixed for every instance; like type above, it stays outside equality.
     */
    override val type: Drawing.LineType = Drawing.LineType.VerticalLine
}
