package app.indicators.settings

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The Bollinger bands' settings as the chart keeps them: the middle line's moving average, the
 * bands' distance from it in standard deviations and the colours of the upper and lower band.
 */
data class BollingerBandsSettings(
    @JsonFieldName("movingAverageSettings") val movingAverageSettings: MovingAverageSettings,
    @JsonFieldName("deviation") val deviation: Int,
    @JsonFieldName("colorUp") val colorUp: Int,
    @JsonFieldName("colorDown") val colorDown: Int,
) : ColorMarker
