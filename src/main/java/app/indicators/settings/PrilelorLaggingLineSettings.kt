package app.indicators.settings

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Each field, including offset, is serialized under its own fixed key.
 */
data class PrilelorLaggingLineSettings(
    @JsonFieldName("period") val period: Int,
    @JsonFieldName("offset") val offset: Int,
    @JsonFieldName("color") val color: Int,
) : ColorMarker
