package app.indicators.settings

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The scalp indicator's settings as the chart keeps them: the MACD line's fast and slow periods
 * and its signal line's period.
 */
data class FractalValues(
    @JsonFieldName("fastPeriod") val fastPeriod: Int,
    @JsonFieldName("slowPeriod") val slowPeriod: Int,
    @JsonFieldName("signalPeriod") val signalPeriod: Int,
) : ColorMarker
