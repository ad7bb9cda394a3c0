/*
 * Feeds each bar's median price, (high + low) / 2, into a fast and a slow simple moving average
 * and reports fast minus slow. peek() yields null until both averages have a value. add() passes
 * the price to addValue on both averages, while push() passes it to replaceLastValue instead.
 */
package indicators.awesome

import com.lorremex.trading.data.types.OhlcPrice

import evdeVia.Queue

import indicators.SimpleMovingAverage

class AwesomeCalculator(fastPeriod: Int, slowPeriod: Int): Queue<OhlcPrice, Double> {
    private val fastSma = SimpleMovingAverage(fastPeriod)
    private val slowSma = SimpleMovingAverage(slowPeriod)

    private fun difference() = fastSma.value?.let { fast ->
        slowSma.value?.let { fast - it }
    }

    /**
     * Example: high 10 and low 6 give a median of 8.
     */
    private fun medianPrice(value: OhlcPrice) = (value.high + value.low) / 2

    override fun add(value: OhlcPrice) {
        val price = medianPrice(value)
        fastSma.addValue(price)
        slowSma.addValue(price)
    }

    override fun peek() =
        difference()

    override fun push(value: OhlcPrice) {
        val price = medianPrice(value)
        fastSma.replaceLastValue(price)
        slowSma.replaceLastValue(price)
    }
}
