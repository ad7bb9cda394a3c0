/*
 * Pairs a legend label with an optional color, which may be null.
 */
package app.chart.legend

data class LegendMarkerItem(
    val color: Int?,
    val label: String,
)
