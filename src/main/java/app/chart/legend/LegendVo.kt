/*
 * Holds the string resource id of a legend's title and its ordered marker items.
 */
package app.chart.legend

import androidx.annotation.StringRes

data class LegendVo(
    @StringRes
    val title: Int,
    val markers: List<LegendMarkerItem>
) {

    override fun toString(): String = "LegendVO(title=$title, markers=$markers)"
}
