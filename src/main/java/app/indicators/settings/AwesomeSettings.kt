package app.indicators.settings

import com.google.gson.annotations.SerializedName

/**
 * Settings of Awesome Oscillator.
 */
data class AwesomeSettings(
        @field:SerializedName("fastPeriod")
        val fastPeriod: Int,
        @field:SerializedName("slowPeriod")
        val slowPeriod: Int,
        @field:SerializedName("negativeBarColor")
        val negativeBarColor: Int,
        @field:SerializedName("positiveBarColor")
        val positiveBarColor: Int,
        @field:SerializedName("transitionBarColor")
        val transitionBarColor: Int) : ColorMarker
