package app.indicators.settings

import com.google.gson.annotations.SerializedName as JsonFieldName
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource

/**
 * Some of indicators have moving average lines. This simple class has it's configurable parameters.
 */
data class MovingAverageSettings (
        @field:JsonFieldName("ohlcCalculationPrice")
        val ohlcCalculationPrice: PriceSource,
        @field:JsonFieldName("type")
        val type: MovingAverageType,
        @field:JsonFieldName("offset")
        val offset: Int,
        @field:JsonFieldName("period")
        val period: Int,
        @field:JsonFieldName("color")
        val color: Int) : ColorMarker
