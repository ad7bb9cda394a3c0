package app.indicators.settings

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Settings of Awesome Oscillator.
 */
data class AwesomeSettings(
        @field:JsonFieldName("fastPeriod")
        val fastPeriod: Int,
        @field:JsonFieldName("slowPeriod")
        val slowPeriod: Int,
        @field:JsonFieldName("negativeBarColor")
        val negativeBarColor: Int,
        @field:JsonFieldName("positiveBarColor")
        val positiveBarColor: Int,
        @field:JsonFieldName("transitionBarColor")
        val transitionBarColor: Int) : ColorMarker
