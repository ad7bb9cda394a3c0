package calculators

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.Queue
import evdeVia.RollingWindow

/**
 * Momentum of the close: the newest close minus the close period candles before it. Example:
 * with period 3, closes 10, 11, 12, 14 give 14 - 10 = 4. peek is null until period + 1 closes are
 * held; push revises the newest close.
 */
class MomentumCalculator(period: Int) : Queue<OhlcPrice, Double?> {
    private val window = RollingWindow(period + 1)

    override fun add(value: OhlcPrice) {
        window.addValue(value.close)
    }

    override fun push(value: OhlcPrice) {
        window.replaceLast(value.close)
    }

    override fun peek(): Double? {
        if (!window.isFull()) return null
        val closes = window.getValues()
        return closes.last() - closes.first()
    }
}
