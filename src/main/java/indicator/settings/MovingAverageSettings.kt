/*
 * Immutable IndicatorSettings value that picks a price source and average type, plus offset,
 * period and color, for one moving average.
 */
package indicator.settings

import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource

data class MovingAverageSettings(
    val ohlcCalculationPrice: PriceSource,
    val type: MovingAverageType,
    val offset: Int,
    val period: Int,
    val color: Int
) : IndicatorSettings {
    /**
     * The label prints as MovingAverageSettingsVO.
     */
    override fun toString(): String =
        "MovingAverageSettingsVO(ohlcCalculationPrice=$ohlcCalculationPrice, type=$type, offset=$offset, " +
            "period=$period, color=$color)"
}
