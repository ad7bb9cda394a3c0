/*
 * Holds one picker row's display data and always reports chart type zero.
 */
package app.indicators2

import gpix5Nine14CvsMzKTEKnv7PAdmno.ChartTyped

data class IndicatorVO(
    val key: String,
    val name: String,
    val icon: Int,
    val isBadgeVisible: Boolean,
) : ChartTyped {

    override val type: Int get() = 0
}
