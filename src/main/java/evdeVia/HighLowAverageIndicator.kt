/*
 * Keeps bar highs and lows in two rolling windows and, once the period is filled, reports the
 * highest high plus the lowest low; push revises the newest bar.
 */
package evdeVia

import com.lorremex.trading.data.types.OhlcPrice

class HighLowAverageIndicator(period: Int) : Queue<OhlcPrice, Double> {
    private val highAverage = RollingWindow(period)
    private val lowAverage = RollingWindow(period)

    override fun add(value: OhlcPrice) {
        highAverage.addValue(value.high)
        lowAverage.addValue(value.low)
    }

    override fun peek() = if (highAverage.isNotFull()) {
        null
    } else {
        (highAverage.max() + lowAverage.min())
    }

    override fun push(value: OhlcPrice) {
        highAverage.replaceLast(value.high)
        lowAverage.replaceLast(value.low)
    }
}
