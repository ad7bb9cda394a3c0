/*
 * Measures upward movement from bar highs: a high rising from 10 to 12 gives 2, while a fall gives
 * 0.
 */
package delta

import com.lorremex.trading.data.types.OhlcPrice

class UpwardDelta : DirectionalDeltaCalculator() {
    override fun selectPrice(ohlcPrice: OhlcPrice): Double {
        return ohlcPrice.high
    }

    override fun calculate(previousPrice: Double, currentPrice: Double): Double {
        return (currentPrice - previousPrice).coerceAtLeast(0.0)
    }

    companion object
}
