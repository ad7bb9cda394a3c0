package app.indicators.settings

import com.google.gson.annotations.SerializedName
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource

/**
 * Some of indicators have moving average lines. This simple class has it's configurable parameters.
 */
data class MovingAverageSettings (
        @field:SerializedName("ohlcCalculationPrice")
        val ohlcCalculationPrice: PriceSource,
        @field:SerializedName("type")
        val type: MovingAverageType,
        @field:SerializedName("offset")
        val offset: Int,
        @field:SerializedName("period")
        val period: Int,
        @field:SerializedName("color")
        val color: Int) : ColorMarker
