/*
 * Extension helpers on OhlcQuote that pick a price for a PriceSource or give the creation time in
 * epoch milliseconds.
 */
package app.candles

import indicators.movingaverage.PriceSource

fun OhlcQuote.calculatePrice(ohlcCalculationPrice: PriceSource): Double {
    return when (ohlcCalculationPrice) {
        PriceSource.OPEN -> open
        PriceSource.HIGH -> high
        PriceSource.LOW -> low
        // For example, high 10 and low 8 give 9.0.
        PriceSource.MEDIAN -> (high + low) / 2.0
        PriceSource.HLC_3 -> (high + low + close) / 3.0
        PriceSource.CLOSE -> close
    }
}

fun OhlcQuote.toTimeMillis(): Long {
    return createdAt.time
}
