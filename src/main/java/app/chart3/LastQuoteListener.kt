/*
 * Callback contract for receiving each newest OHLC quote as it updates.
 */
package app.chart3

import app.candles.OhlcQuote

interface LastQuoteListener {

    fun onLastQuoteUpdated(lastOhlcQuote: OhlcQuote)
}
