package com.lorremex.trading.data.types

import app.candles.OhlcQuote

/**
 * The candle's four prices, as the indicators read them.
 */
fun OhlcQuote.toOhlcPrice(): OhlcPrice = OhlcPrice(open = open, high = high, low = low, close = close)
