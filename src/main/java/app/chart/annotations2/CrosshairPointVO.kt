/*
 * Immutable appearance of the crosshair point; only backgroundRes may be null.
 */
package app.chart.annotations2

data class CrosshairPointVO(
    val isVisible: Boolean,
    val backgroundRes: Int?,
    val imageColor: Int,
    val imageRes: Int,
    val padding: Int
)
