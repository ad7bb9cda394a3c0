/*
 * High fractal: the window's middle high counts only when it equals the window maximum.
 */
package renvoDex

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.RollingWindow

class HighFractal(
    period: Int,
    isEqualPricesAllowed: Boolean
): FractalBase(period, isEqualPricesAllowed) {

    override fun selectPrice(ohlcPrice: OhlcPrice): Double =
        ohlcPrice.high


    /**
     * Requiring the maximum marks a peak; FractalBase then checks that it is unique.
     */
    override fun middleValueOf(doublePeriod: RollingWindow): Double =
        doublePeriod.max()
}
