package app.indicators.settings

import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The RSI indicator's settings as the chart keeps them: its period, the price and the average it
 * is computed with, the line colour, the overbought and oversold levels and whether the zones
 * beyond them are drawn.
 */
data class RsiSettings(
    @JsonFieldName("period") val period: Int,
    @JsonFieldName("lineColor") val lineColor: Int,
    @JsonFieldName("upperLevel") val upperLevel: Int,
    @JsonFieldName("lowerLevel") val lowerLevel: Int,
    @JsonFieldName("showBands") val showBands: Boolean,
    @JsonFieldName("priceSource") val priceSource: PriceSource,
    @JsonFieldName("movingAverageType") val movingAverageType: MovingAverageType,
) : ColorMarker
