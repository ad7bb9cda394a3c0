/*
 * Turns a stream of OHLC bars into a one-sided price change. Subclasses choose which price of each
 * bar to track and how to measure movement between two prices. A two-slot rolling window holds the
 * chosen prices: add appends a bar's price, push sends it through replaceLast instead, and peek
 * compares the pair.
 */
package delta

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.Queue
import evdeVia.RollingWindow

abstract class DirectionalDeltaCalculator : Queue<OhlcPrice, Double> {

    companion object

    /**
     * Size 2 matches the previous and current prices that peek destructures, and peek waits until
     * the window is full.
     */
    private val window = RollingWindow(2)

    abstract fun selectPrice(ohlcPrice: OhlcPrice): Double

    abstract fun calculate(previousPrice: Double, currentPrice: Double): Double

    override fun add(value: OhlcPrice) {
        window.addValue(selectPrice(value))
    }

    override fun push(value: OhlcPrice) {
        window.replaceLast(selectPrice(value))
    }

    // Delta between the two most recent prices, once both are known.
    override fun peek(): Double? {
        if (!window.isFull()) {
            return null
        }

        val (previousPrice, currentPrice) = window.getValues()
        return calculate(previousPrice, currentPrice)
    }
}
