package app.indicators.settings

import com.google.gson.annotations.SerializedName

/**
 * The Bollinger bands' settings as the chart keeps them: the middle line's moving average, the
 * bands' distance from it in standard deviations and the colours of the upper and lower band.
 */
data class BollingerBandsSettings(
    @SerializedName("movingAverageSettings") val movingAverageSettings: MovingAverageSettings,
    @SerializedName("deviation") val deviation: Int,
    @SerializedName("colorUp") val colorUp: Int,
    @SerializedName("colorDown") val colorDown: Int,
) : ColorMarker
