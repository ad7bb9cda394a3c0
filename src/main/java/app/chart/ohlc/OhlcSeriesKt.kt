/*
 * Extension helpers read and edit an OHLC series keyed by Date, mapping each OhlcQuote's creation
 * time and four prices onto series positions. Writes go through update, insert or append, and any
 * UnsupportedOperationException is rethrown with the position or epoch milliseconds attached.
 * updateOrInsert relies on x values staying in ascending order.
 */
package app.chart.ohlc

import app.candles.OhlcQuote
import com.scichart.charting.model.dataSeries.OhlcDataSeries
import java.util.Date

/**
 * Gives the newest point's epoch milliseconds, or 0 when the series is empty.
 */
fun OhlcDataSeries<Date, Double>.getLastTime(): Long {
    return xValues.lastOrNull()?.time ?: 0L
}

fun OhlcDataSeries<Date, Double>.updateLast(quote: OhlcQuote) {
    val index = xValues.lastIndex
    // On an empty series lastIndex is -1, so nothing is updated.
    if (index >= 0) updateAt(quote, index)
}

fun OhlcDataSeries<Date, Double>.updateOrInsert(quote: OhlcQuote) {
    // The search needs ascending x values; for example, 10:30 in [10:00, 11:00] returns -2, which
    // gives insertion point 1.
    val index = xValues.binarySearch(quote.createdAt)

    if (index >= 0) {
        updateAt(quote, index)
    } else {
        // a negative result encodes the insertion point as -(point + 1)
        insertAt(quote, -(index + 1))
    }

}

/**
 * Returns null on an empty series; otherwise it rebuilds a quote from the final entry of each
 * value list.
 */
fun OhlcDataSeries<Date, Double>.getLastQuote(): OhlcQuote? {
    if (count == 0) return null
    val index = count - 1
    return OhlcQuote(
        openDate = xValues[index],
        open = openValues[index],
        high = highValues[index],
        low = lowValues[index],
        close = closeValues[index],
    )
}

fun OhlcDataSeries<Date, Double>.getFirstTime(): Long {
    return xValues.firstOrNull()?.time ?: 0L
}

private fun OhlcDataSeries<Date, Double>.updateAt(quote: OhlcQuote, index: Int) {
    try {
        update(index, quote.open, quote.high, quote.low, quote.close)
    } catch (e: UnsupportedOperationException) {
        throw UnsupportedOperationException("Value for position $index insert to ${quote.createdAt.time}", e)
    }
}

/**
 * Places the quote before every existing point, so it must be older than the first one to keep x
 * values sorted.
 */
fun OhlcDataSeries<Date, Double>.insertFirst(quote: OhlcQuote) {
    return insertAt(OhlcQuote(quote.createdAt, quote.open, quote.high, quote.low, quote.close), 0)
}

private fun OhlcDataSeries<Date, Double>.insertAt(quote: OhlcQuote, index: Int) {
    try {
        insert(index, quote.createdAt, quote.open, quote.high, quote.low, quote.close)
    } catch (e: UnsupportedOperationException) {
        throw UnsupportedOperationException("Value for position $index insert to ${quote.createdAt.time}", e)
    }
}

fun OhlcDataSeries<Date, Double>.appendQuote(quote: OhlcQuote) {
    try {
        append(quote.createdAt, quote.open, quote.high, quote.low, quote.close)
    } catch (e: UnsupportedOperationException) {
        throw UnsupportedOperationException("Value for time ${quote.createdAt.time} is ${quote.createdAt.time}", e)
    }
}
