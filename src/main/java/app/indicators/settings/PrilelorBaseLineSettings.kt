/*
 * Holds a period and color, mapped by Gson to same-named JSON keys.
 */
package app.indicators.settings

import com.google.gson.annotations.SerializedName

data class PrilelorBaseLineSettings(
    @SerializedName("period") val period: Int,
    @SerializedName("color") val color: Int,
) : ColorMarker
