package app.indicators.settings

import com.google.gson.annotations.SerializedName

/**
 * Same "period" and "color" keys as PrilelorBaseLineSettings, but a separate type.
 */
data class MomentumSettings(
    @SerializedName("period") val period: Int,
    @SerializedName("color") val color: Int,
) : ColorMarker
