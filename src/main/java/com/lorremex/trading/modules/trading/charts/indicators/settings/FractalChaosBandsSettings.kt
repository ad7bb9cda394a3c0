package com.lorremex.trading.modules.trading.charts.indicators.settings

import app.indicators.settings.ColorMarker
import com.google.gson.annotations.SerializedName as JsonFieldName

data class FractalChaosBandsSettings(
    @JsonFieldName("period") val period: Int,
    @JsonFieldName("upColor") val upColor: Int,
    @JsonFieldName("downColor") val downColor: Int,
    @JsonFieldName("channelColor") val channelColor: Int,
    @JsonFieldName("isChannelFill") val isChannelFill: Boolean,
) : ColorMarker {
    companion object {
        /**
         * Period choices and default come from FractalsSettings, so both indicators offer the same
         * periods.
         */
        val periodOptions: List<Int> = FractalsSettings.periodOptions
        val defaultPeriod: Int = FractalsSettings.defaultPeriod
    }
}
