package app.indicators.settings

import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import com.google.gson.annotations.SerializedName

/**
 * The RSI indicator's settings as the chart keeps them: its period, the price and the average it
 * is computed with, the line colour, the overbought and oversold levels and whether the zones
 * beyond them are drawn.
 */
data class RsiSettings(
    @SerializedName("period") val period: Int,
    @SerializedName("lineColor") val lineColor: Int,
    @SerializedName("upperLevel") val upperLevel: Int,
    @SerializedName("lowerLevel") val lowerLevel: Int,
    @SerializedName("showBands") val showBands: Boolean,
    @SerializedName("priceSource") val priceSource: PriceSource,
    @SerializedName("movingAverageType") val movingAverageType: MovingAverageType,
) : ColorMarker
