package app.indicators.settings

import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The MACD indicator's settings as the chart keeps them: its three periods, the two line colours,
 * the price it is computed from and the average it uses (the settings screen's MacdSettings VO
 * carries the first five).
 */
data class MacdSettings(
    @JsonFieldName("fastPeriod") val fastPeriod: Int,
    @JsonFieldName("slowPeriod") val slowPeriod: Int,
    @JsonFieldName("signalPeriod") val signalPeriod: Int,
    @JsonFieldName("macdColor") val macdColor: Int,
    @JsonFieldName("signalColor") val signalColor: Int,
    @JsonFieldName("priceSource") val priceSource: PriceSource,
    @JsonFieldName("seriesMode") val seriesMode: MovingAverageType,
) : ColorMarker
