package app.indicators.settings

import com.google.gson.annotations.SerializedName

/**
 * Leading span settings for PrilelorSettings: one period shared by two colors.
 */
data class PrilelorCloudLineSettings(
        @field:SerializedName("period")
        val period: Int,
        @field:SerializedName("colorA")
        val colorA: Int,
        @field:SerializedName("colorB")
        val colorB: Int) : ColorMarker
