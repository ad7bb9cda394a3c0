/*
 * Computes the stochastic %K of the latest bar: where its close sits between the lowest low and
 * highest high held in two rolling windows, scaled by 100. add appends a bar to both windows, push
 * overwrites their newest entry, and peek reads the result.
 */
package app.indicator.stochastic

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.Queue
import evdeVia.RollingWindow

class Stochastic(period: Int) : Queue<OhlcPrice, Double> {

    private val lowestLowWindow = RollingWindow(period)
    private val highestHighWindow = RollingWindow(period)
    private var lastPrice = OhlcPrice(0.0)

    private fun percentK(currentClose: Double, lowestLow: Double, highestHigh: Double): Double {
        val denom = highestHigh - lowestLow
        // A flat range, where the high equals the low, gives 0 instead of dividing by zero. For
        // example, close 15, low 10 and high 20 give (15 - 10) / 10 * 100 = 50.
        return if (denom == 0.0) 0.0 else ((currentClose - lowestLow) / denom) * 100.0
    }

    override fun add(value: OhlcPrice) {
        lastPrice = value
        lowestLowWindow.addValue(value.low)
        highestHighWindow.addValue(lastPrice.high)
    }

    override fun peek(): Double = percentK(lastPrice.close, lowestLowWindow.min(), highestHighWindow.max())

    override fun push(value: OhlcPrice) {
        lastPrice = value
        lowestLowWindow.replaceLast(value.low)
        highestHighWindow.replaceLast(lastPrice.high)
    }
}
