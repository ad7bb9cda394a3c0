package app.indicators.settings

import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import com.google.gson.annotations.SerializedName

/**
 * The CCI indicator's settings as the chart keeps them: its period, the price and the average it
 * is computed with, the line colour, and the upper and bottom levels with their colours, drawn
 * while the zones are shown.
 */
data class CciSettings(
    @SerializedName("period") val period: Int,
    @SerializedName("color") val color: Int,
    @SerializedName("upperLine") val upperLine: Int,
    @SerializedName("upperLineColor") val upperLineColor: Int,
    @SerializedName("bottomLine") val bottomLine: Int,
    @SerializedName("bottomLineColor") val bottomLineColor: Int,
    @SerializedName("areZonesShown") val areZonesShown: Boolean,
    @SerializedName("priceSource") val priceSource: PriceSource,
    @SerializedName("movingAverageType") val movingAverageType: MovingAverageType,
) : ColorMarker
