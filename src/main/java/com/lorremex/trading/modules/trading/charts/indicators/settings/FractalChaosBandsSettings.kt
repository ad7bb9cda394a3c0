/*
 * Holds the indicator settings that Gson serializes under keys matching the property names:
 * period, three colors and a channel-fill flag. Its period options and default are taken from
 * FractalsSettings.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import app.indicators.settings.ColorMarker
import com.google.gson.annotations.SerializedName

data class FractalChaosBandsSettings(
    @SerializedName("period") val period: Int,
    @SerializedName("upColor") val upColor: Int,
    @SerializedName("downColor") val downColor: Int,
    @SerializedName("channelColor") val channelColor: Int,
    @SerializedName("isChannelFill") val isChannelFill: Boolean,
) : ColorMarker {
    companion object {
        val periodOptions: List<Int> = FractalsSettings.periodOptions
        val defaultPeriod: Int = FractalsSettings.defaultPeriod
    }
}
