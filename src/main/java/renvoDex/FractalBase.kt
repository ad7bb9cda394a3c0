package renvoDex

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.Queue
import evdeVia.RollingWindow

/**
 * Base class for Fractal indicators
 *
 * @param period Odd number, indicates how many data points to wait before a result is available
 * @param isEqualPricesAllowed lets the middle value repeat earlier in the range; a repeat later in the range still gives null
 */
abstract class FractalBase(
    period: Int,
    private val isEqualPricesAllowed: Boolean,
) : Queue<OhlcPrice, Double> {

    private val series = RollingWindow(period)
    /**
     * Period 5 gives index 2, with two values on each side.
     */
    val middleIndex: Int = period / 2

    override fun add(value: OhlcPrice) {
        series.addValue(selectPrice(value))
    }

    /**
     * Null until the window holds period values.
     */
    override fun peek(): Double? =
        if (series.isFull()) middleValue() else null

    /**
     * Overwrites the newest value, so an updating bar does not shift the window.
     */
    override fun push(value: OhlcPrice) {
        series.replaceLast(selectPrice(value))
    }

    abstract fun selectPrice(ohlcPrice: OhlcPrice): Double

    private fun middleValue(): Double? {
        val middle = series.getValues()[middleIndex]
        return if(middle == middleValueOf(series) &&
            isMiddleUnique(middle)) middle else null
    }

    abstract fun middleValueOf(doublePeriod: RollingWindow): Double

    /**
     * Exact Double equality; with equal prices allowed, lows [3,1,1,4,5] pass, but [3,4,1,1,5]
     * give null.
     */
    private fun isMiddleUnique(middlePrice: Double): Boolean =
        series.getValues().count { it == middlePrice } == 1 ||
                (isEqualPricesAllowed && isAtMiddleIndex(middlePrice))

    private fun isAtMiddleIndex(middlePrice: Double) =
        series.getValues().lastIndexOf(middlePrice) == middleIndex

    companion object
}
