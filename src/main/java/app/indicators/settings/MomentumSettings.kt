package app.indicators.settings

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Same "period" and "color" keys as PrilelorBaseLineSettings, but a separate type.
 */
data class MomentumSettings(
    @JsonFieldName("period") val period: Int,
    @JsonFieldName("color") val color: Int,
) : ColorMarker
