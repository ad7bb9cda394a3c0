/*
 * Holds one horizontal line drawing, anchored at a single chart point.
 */
package app.chart.drawing

data class HorizontalLineDrawingTool(
  override val id: Long,
  override val timeUpdated: Long,
  override val style: LineDrawingToolStyle,

  val chartPoint: ChartPoint,
) : Drawing {
  /**
   * Set in the body, not the constructor, so copy() cannot change it.
   */
  override val type: Drawing.LineType = Drawing.LineType.HorizontalLine
}
