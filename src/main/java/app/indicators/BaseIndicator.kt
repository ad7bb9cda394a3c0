/*
 * Turns a sequence of OHLC quotes into indicator points by feeding each quote's extracted input to
 * every queue-based algorithm and passing their latest outputs to subclass hooks. processOhlcs
 * walks the quotes in order and compares each one with lastOhlc, the only state kept between
 * calls. A newer quote adds a value, a quote with the same timestamp replaces the last value, and
 * an older quote is ignored. A point is emitted only when every algorithm's peek is non-null, and
 * it is stamped with the quote time shifted by offset timeframes.
 */
package app.indicators

import evdeVia.Queue
import app.candles.OhlcQuote
import app.candles.TimeFrame
import java.util.Date
import kotlin.math.roundToLong

abstract class BaseIndicator<Input, Output>(
        private val algorithms: List<Queue<Input, Output>>,
        private val timeFrame: TimeFrame,
        private val offset: Double) {
    init {
        if (algorithms.isEmpty()) {
            throw IllegalArgumentException("Require at least 1 algorithm")
        }
        // Equality decides duplicates, so one instance listed twice would receive two values for
        // every quote.
        if (algorithms.distinct().size != algorithms.size) {
            throw IllegalArgumentException("List must contain different instances of algorithms")
        }
    }

    private var lastOhlc: OhlcQuote? = null

    private fun Date.shiftByOffset(): Date {
        // For example, an offset of 0.5 with a 60000 ms timeframe moves the point 30000 ms later,
        // and a negative offset moves it earlier.
        val offsetMillis = (offset * timeFrame.toMillis()).roundToLong()
        return Date(time + offsetMillis)
    }

    private fun processOhlc(ohlc: OhlcQuote) {
        val prevOhlc = lastOhlc
        if (prevOhlc != null) {
            when {
                ohlc.createdAt.time > prevOhlc.createdAt.time -> appendOhlc(ohlc)
                // There is no else branch, so a quote older than lastOhlc changes nothing.
                ohlc.createdAt.time == prevOhlc.createdAt.time -> updateLastOhlc(ohlc)
            }
        } else {
            appendOhlc(ohlc)
        }
        // lastOhlc never moves backwards, so a late, older quote cannot make the next quote look
        // new.
        if (prevOhlc == null || ohlc.createdAt.time >= prevOhlc.createdAt.time) {
            lastOhlc = ohlc
        }
    }

    // Replaces the last value of every algorithm and appends, updates or removes
    // the point depending on whether all algorithms had and have a result.
    private fun updateLastOhlc(ohlc: OhlcQuote) {
        val prevValues = algorithms.map { it.peek() }
        val prevResults = prevValues.filterNotNull()
        algorithms.forEach { it.push(extractValue(ohlc)) }
        val newValues = algorithms.map { it.peek() }
        val newResults = newValues.filterNotNull()
        // A list equals its filterNotNull copy only when it has no nulls, so this means every
        // algorithm had a result before the push.
        val wasReady = prevResults == prevValues
        val isReady = newResults == newValues
        when {
            !wasReady && isReady -> appendValues(ohlc.createdAt.shiftByOffset(), newResults)
            isReady -> updateValues(ohlc.createdAt.shiftByOffset(), newResults)
            // When the algorithms were ready but no longer are, the point already emitted at this
            // time is dropped.
            wasReady -> removeValueAt(ohlc.createdAt.shiftByOffset())
        }
    }

    private fun appendOhlc(ohlc: OhlcQuote) {
        algorithms.forEach { it.add(extractValue(ohlc)) }
        val values = algorithms.map { it.peek() }
        val results = values.filterNotNull()
        // No point is emitted until every algorithm has warmed up enough to produce a result.
        if (results == values) {
            appendValues(ohlc.createdAt.shiftByOffset(), results)
        }
    }

    abstract fun extractValue(ohlc: OhlcQuote): Input

    abstract fun updateValues(createdAtWithOffset: Date, results: List<Output>)

    abstract fun appendValues(createdAtWithOffset: Date, results: List<Output>)

    fun processOhlcs(ohlcs: List<OhlcQuote>) {
        ohlcs.forEach { processOhlc(it) }
    }

    abstract fun removeValueAt(createdAtWithOffset: Date)
}
