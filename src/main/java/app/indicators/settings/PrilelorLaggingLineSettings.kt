/*
 * Holds period, offset and color, each mapped by Gson to its SerializedName JSON key.
 */
package app.indicators.settings

import com.google.gson.annotations.SerializedName

data class PrilelorLaggingLineSettings(
    @SerializedName("period") val period: Int,
    @SerializedName("offset") val offset: Int,
    @SerializedName("color") val color: Int,
) : ColorMarker
