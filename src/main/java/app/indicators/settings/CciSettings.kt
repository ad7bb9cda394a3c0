package app.indicators.settings

import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The CCI indicator's settings as the chart keeps them: its period, the price and the average it
 * is computed with, the line colour, and the upper and bottom levels with their colours, drawn
 * while the zones are shown.
 */
data class CciSettings(
    @JsonFieldName("period") val period: Int,
    @JsonFieldName("color") val color: Int,
    @JsonFieldName("upperLine") val upperLine: Int,
    @JsonFieldName("upperLineColor") val upperLineColor: Int,
    @JsonFieldName("bottomLine") val bottomLine: Int,
    @JsonFieldName("bottomLineColor") val bottomLineColor: Int,
    @JsonFieldName("areZonesShown") val areZonesShown: Boolean,
    @JsonFieldName("priceSource") val priceSource: PriceSource,
    @JsonFieldName("movingAverageType") val movingAverageType: MovingAverageType,
) : ColorMarker
