package app.candles

import indicators.movingaverage.PriceSource as OhlcPriceType

fun OhlcQuote.calculatePrice(ohlcCalculationPrice: OhlcPriceType): Double {
    return when (ohlcCalculationPrice) {
        OhlcPriceType.OPEN -> open
        OhlcPriceType.HIGH -> high
        OhlcPriceType.LOW -> low
        OhlcPriceType.MEDIAN -> (high + low) / 2.0
        // Typical price, e.g. high 12, low 9, close 9 gives (12+9+9)/3 = 10.
        OhlcPriceType.HLC_3 -> (high + low + close) / 3.0
        OhlcPriceType.CLOSE -> close
    }
}

fun OhlcQuote.toTimeMillis(): Long {
    return createdAt.time
}
