/*
 * Keeps per-time-frame candle lists for one RIC, merges loaded history into them and folds live
 * quotes into the newest candle, pushing each change to registered listeners. Loaded batches enter
 * through addLoadedCandles, which finds a start position by binary search, walks a frame-stepped
 * time range to merge, add or gap-fill candles, stores only the new ones and reports the whole
 * walked batch. Live quotes enter through onQuote, which updates precision, then the last candle
 * of every frame, then the latest tick, in that order. A separate set per frame records timestamps
 * marked by callers, and clearFrame empties it together with that frame's candles.
 */
package app.candles

import com.lorremex.trading.data.types.RealtimeQuote
import java.util.Date
import kotlin.math.abs
import kotlin.math.min

/**
 * In-memory cache keeping track of candles and loaded timestamps for a single RIC.
 */
internal class CandleCache(private val ric: String) {

    private val precisionListeners = mutableSetOf<RealtimeCandleCache.PrecisionListener>()
    private val candleListeners = mutableSetOf<RealtimeCandleCache.CandleBatchListener>()
    private val tickListeners = mutableSetOf<RealtimeCandleCache.CandleDataListener>()

    private val timestamps: MutableMap<TimeFrame, MutableSet<Date>> = mutableMapOf()
    private val candlesByFrame: MutableMap<TimeFrame, MutableList<OhlcQuote>> = mutableMapOf()
    private var latestQuote: QuoteData? = null
    private var precision: Int? = null

    /**
     * Seeds every TimeFrame with an empty set and list, so the getValue calls elsewhere cannot
     * fail for a missing frame.
     */
    init {
        TimeFrame.entries.forEach { frame ->
            timestamps[frame] = mutableSetOf()
            candlesByFrame[frame] = mutableListOf()
        }
    }

    fun getPrecision() = precision

    /**
     * Precision listeners are not counted, so a cache with only those still reports idle.
     */
    fun isIdle(): Boolean = candleListeners.isEmpty() && tickListeners.isEmpty()

    fun containsTimestamp(timestamp: Date, timeFrame: TimeFrame): Boolean =
        timestamps.getValue(timeFrame).contains(timestamp)

    fun addTimestamp(timestamp: Date, timeFrame: TimeFrame) {
        timestamps.getValue(timeFrame).add(timestamp)
    }

    fun removeTimestamp(timestamp: Date, timeFrame: TimeFrame) {
        timestamps.getValue(timeFrame).remove(timestamp)
    }

    fun clearFrame(timeFrame: TimeFrame) {
        timestamps.getValue(timeFrame).clear()
        candlesByFrame.getValue(timeFrame).clear()
    }

    fun addCandleListener(listener: RealtimeCandleCache.CandleBatchListener) {
        candleListeners.add(listener)
    }

    fun removeCandleListener(listener: RealtimeCandleCache.CandleBatchListener) {
        candleListeners.remove(listener)
    }

    fun addTickListener(listener: RealtimeCandleCache.CandleDataListener) {
        tickListeners.add(listener)
    }

    fun removeTickListener(listener: RealtimeCandleCache.CandleDataListener) {
        tickListeners.remove(listener)
    }

    fun addPrecisionListener(listener: RealtimeCandleCache.PrecisionListener) {
        precisionListeners.add(listener)
    }

    fun removePrecisionListener(listener: RealtimeCandleCache.PrecisionListener) {
        precisionListeners.remove(listener)
    }

    fun addLoadedCandles(quotes: List<OhlcQuote>, timeFrame: TimeFrame) {
        if (quotes.isEmpty()) return
        val insertionIndex = findInsertionIndex(quotes.first(), timeFrame)
        val (combined, added) = mergeFrame(quotes, insertionIndex, timeFrame)

        // An empty walked range yields two empty lists; the first quote's timestamp mark is then
        // dropped and nothing is stored or reported.
        if (combined.isEmpty() && added.isEmpty()) {
            removeTimestamp(quotes.first().createdAt, timeFrame)
            return
        }

        // Only newly added candles are stored; gap fillers appear in combined and reach listeners
        // but are not kept. The list is re-sorted by time after appending.
        val existing = candlesByFrame[timeFrame].orEmpty()
        candlesByFrame[timeFrame] = (existing + added)
            .sortedBy { it.toTimeMillis() }
            .toMutableList()
        notifyCandles(combined, timeFrame)
    }

    fun getCandles(timeFrame: TimeFrame): List<OhlcQuote> =
        candlesByFrame.getValue(timeFrame).toList()

    fun lastCandle(timeFrame: TimeFrame): OhlcQuote? =
        candlesByFrame.getValue(timeFrame).lastOrNull()?.let(::OhlcQuote)

    fun onQuote(quote: RealtimeQuote) {
        // The first quote always sets precision; later quotes notify only when their precision
        // differs.
        if (precision == null || quote.precision != precision) {
            precision = quote.precision
            notifyPrecisionChanged(quote.precision)
        }
        // Every frame sees the quote before the staleness check below, so an older quote still
        // updates candles.
        candlesByFrame.forEach { (timeFrame, frameList) ->
            updateFrame(quote, timeFrame, frameList)
        }

        // A quote older than the latest tick is not reported; one with an equal time replaces it.
        if (latestQuote != null && latestQuote!!.createdAt.time > quote.createdAt.time) return
        latestQuote = quote.let(::QuoteData)
        notifyTick(latestQuote!!)
    }

    private fun updateFrame(quote: RealtimeQuote, timeFrame: TimeFrame, frameList: MutableList<OhlcQuote>) {
        val lastCandle = frameList.lastOrNull()
        // Example with a one-minute frame: a quote at 10:00:42 truncates to 10:00:00; if the last
        // candle opened then, the rate is applied to it, otherwise a new candle is appended, even
        // when the quote is older than that candle.
        if (lastCandle != null && lastCandle.createdAt == CandleTimes.CandleTimeCalculator.truncateToFrame(quote.createdAt, timeFrame)) {
            lastCandle.applyTick(quote.rate)
        } else {
            val candle = quote.createCandle(timeFrame)
            frameList.add(candle)
        }
        notifyCandles(listOf(frameList.last()), timeFrame)
    }

    private fun RealtimeQuote.createCandle(timeFrame: TimeFrame): OhlcQuote {
        return OhlcQuote(
            rate = rate,
            openDate = CandleTimes.CandleTimeCalculator.truncateToFrame(createdAt, timeFrame)
        )
    }

    private fun findInsertionIndex(quote: OhlcQuote, timeFrame: TimeFrame): Int {
        val candles = getCandles(timeFrame)
        if (candles.isEmpty()) return 0
        val index = candles.binarySearch { candle ->
            quote.compareByTime(candle)
        }
        // Candles at 10, 20, 30 and a quote at 25: the search returns -3, giving 2. An exact match
        // at index 1 returns 1, giving 2, the slot after the match.
        return abs(index + 1)
    }

    private fun mergeFrame(
        quotes: List<OhlcQuote>,
        insertionIndex: Int,
        timeFrame: TimeFrame
    ): Pair<List<OhlcQuote>, List<OhlcQuote>> {
        val tick = timeFrame.toMillis()
        val startTime = RealtimeCandleCache.alignToFrame(quotes.first().createdAt, timeFrame)
        // The walk starts one frame after the first quote's aligned start. It ends at the earlier
        // of one block past the start and the last cached candle when that candle lies after the
        // start, otherwise at the last loaded quote; an end before the start gives an empty range.
        val from = startTime.time + tick

        val lastCandle = lastCandle(timeFrame)

        val to = if (lastCandle != null && from < lastCandle.createdAt.time) {
            val block = startTime.time + (timeFrame.getBlockSizeInMillis())
             min(block, lastCandle.createdAt.time)
        } else {
            quotes.last().createdAt.time
        }
        val range = (from..to step tick)

        val existingCandles = getCandles(timeFrame)
        return mergeCandles(insertionIndex, range, quotes, existingCandles)
    }

    private fun mergeCandles(
        insertionIndex: Int,
        range: LongProgression,
        quotes: List<OhlcQuote>,
        existingCandles: List<OhlcQuote>
    ): Pair<List<OhlcQuote>, List<OhlcQuote>> {
        val combined = mutableListOf<OhlcQuote>()
        val added = mutableListOf<OhlcQuote>()
        var loadedIndex = 0
        var cacheIndex = insertionIndex

        // Loaded quotes are consumed in order, one per matching timestamp; cacheIndex advances
        // only when a cached candle at the same time absorbs a loaded one, so existing candles
        // must be sorted and line up from the insertion index.
        range.forEach { timestamp ->
            val loaded = quotes.getOrNull(loadedIndex)
            if (loaded != null && loaded.createdAt.time == timestamp) {
                val cached = existingCandles.getOrNull(cacheIndex)?.takeIf { it.createdAt.time == timestamp }
                if (cached != null) {
                    cached.merge(loaded)
                    combined += cached
                    cacheIndex += 1
                } else {
                    val next = loaded
                    combined.add(next)
                    added += next
                }
                loadedIndex += 1
            } else {
                combined += fillGapCandle(timestamp, loadedIndex, insertionIndex, quotes, existingCandles)
            }
        }
        return combined to added
    }

    private fun notifyPrecisionChanged(newPrecision: Int) {
        precisionListeners.forEach {
            it.onPrecisionChanged(ric, newPrecision)
        }
    }

    private fun notifyTick(quote: QuoteData) {
        tickListeners.forEach {
            it.onQuoteData(ric, quote)
        }
    }

    private fun notifyCandles(quotes: List<OhlcQuote>, timeFrame: TimeFrame) {
        candleListeners.forEach {
            it.onCandlesUpdated(ric, timeFrame, quotes)
        }
    }

    private fun fillGapCandle(
        timestamp: Long,
        loadedIndex: Int,
        insertionIndex: Int,
        quotes: List<OhlcQuote>,
        existingCandles: List<OhlcQuote>
    ): OhlcQuote {
        return OhlcQuote(createdAt = Date(timestamp)).apply {
            // Close for a filler: before any loaded quote has matched, the first loaded close is
            // used when inserting at the front or past the cache end, otherwise the cached candle
            // at the insertion index; after a match, the last matched loaded close carries
            // forward.
            val closeRate = when {
                loadedIndex == 0 && (insertionIndex == 0 || existingCandles.size <= insertionIndex) -> quotes[loadedIndex].close
                loadedIndex == 0 -> existingCandles[insertionIndex].close
                else -> quotes[loadedIndex - 1].close
            }
            setAll(closeRate)
        }
    }

    /**
     * Gives the sign binarySearch expects: negative when other is earlier than this candle, zero
     * on equal times.
     */
    private fun OhlcQuote.compareByTime(other: OhlcQuote) = other.createdAt.time.compareTo(createdAt.time)
}
