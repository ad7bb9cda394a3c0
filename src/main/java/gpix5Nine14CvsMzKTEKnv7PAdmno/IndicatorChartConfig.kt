/*
 * Chart setup an indicator supplies, tagged with its axis label mode.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

sealed interface IndicatorChartConfig {
    val type: AxisLabelMode
}
