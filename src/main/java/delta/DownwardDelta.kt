/*
 * Measures downward movement from bar lows: a low falling from 10 to 7 gives 3, and any rise gives
 * 0.
 */
package delta

import com.lorremex.trading.data.types.OhlcPrice

class DownwardDelta : DirectionalDeltaCalculator() {
    override fun selectPrice(ohlcPrice: OhlcPrice): Double = ohlcPrice.low

    override fun calculate(previousPrice: Double, currentPrice: Double): Double =
        (previousPrice - currentPrice).coerceAtLeast(0.0)

    companion object
}
