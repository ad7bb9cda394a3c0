/*
 * Maps trend, vertical and horizontal line drawings to short text labels.
 */
package app.chart.drawing

internal fun Drawing.analyticsName(): String = when (this) {
  is TrendLineDrawingTool -> "segment"
  is VerticalLineDrawingTool -> "vertical"
  is HorizontalLineDrawingTool -> "horizontal"
}
