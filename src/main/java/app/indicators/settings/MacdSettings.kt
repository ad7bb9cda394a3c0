package app.indicators.settings

import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import com.google.gson.annotations.SerializedName

/**
 * The MACD indicator's settings as the chart keeps them: its three periods, the two line colours,
 * the price it is computed from and the average it uses (the settings screen's MacdSettings VO
 * carries the first five).
 */
data class MacdSettings(
    @SerializedName("fastPeriod") val fastPeriod: Int,
    @SerializedName("slowPeriod") val slowPeriod: Int,
    @SerializedName("signalPeriod") val signalPeriod: Int,
    @SerializedName("macdColor") val macdColor: Int,
    @SerializedName("signalColor") val signalColor: Int,
    @SerializedName("priceSource") val priceSource: PriceSource,
    @SerializedName("seriesMode") val seriesMode: MovingAverageType,
) : ColorMarker
