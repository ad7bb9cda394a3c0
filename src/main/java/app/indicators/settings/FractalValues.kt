package app.indicators.settings

import com.google.gson.annotations.SerializedName

/**
 * The scalp indicator's settings as the chart keeps them: the MACD line's fast and slow periods
 * and its signal line's period.
 */
data class FractalValues(
    @SerializedName("fastPeriod") val fastPeriod: Int,
    @SerializedName("slowPeriod") val slowPeriod: Int,
    @SerializedName("signalPeriod") val signalPeriod: Int,
) : ColorMarker
