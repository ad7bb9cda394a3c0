package app.indicators.settings

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Leading span settings for PrilelorSettings: one period shared by two colors.
 */
data class PrilelorCloudLineSettings(
        @field:JsonFieldName("period")
        val period: Int,
        @field:JsonFieldName("colorA")
        val colorA: Int,
        @field:JsonFieldName("colorB")
        val colorB: Int) : ColorMarker
