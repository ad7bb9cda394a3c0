/*
 * Low fractal: the window's middle low counts only when it equals the window minimum.
 */
package renvoDex

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.RollingWindow

class LowFractal(
    period: Int,
    isEqualPricesAllowed: Boolean
): FractalBase(period, isEqualPricesAllowed) {

    override fun selectPrice(ohlcPrice: OhlcPrice): Double =
        ohlcPrice.low

    /**
     * Requiring the minimum marks a trough; FractalBase then checks that it is unique.
     */
    override fun middleValueOf(doublePeriod: RollingWindow): Double =
        doublePeriod.min()
}
