/*
 * Holds one chart position as a millisecond time and a numeric value.
 */
package app.chart.drawing

data class ChartPoint(
    val xTimeMs: Long = 0L,
    val yValue: Double = 0.0,
)
