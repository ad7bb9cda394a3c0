package app.indicators.settings

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The key strings, not property names, define the JSON field names.
 */
data class PrilelorBaseLineSettings(
    @JsonFieldName("period") val period: Int,
    @JsonFieldName("color") val color: Int,
) : ColorMarker
