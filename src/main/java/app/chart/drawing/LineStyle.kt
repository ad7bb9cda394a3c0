/*
 * Describes a line as solid, or dashed with dash and gap lengths.
 */
package app.chart.drawing

sealed interface LineStyle {
  data object Solid : LineStyle

  data class Dashed(val dashDp: Float, val dashGapDp: Float) : LineStyle
}
