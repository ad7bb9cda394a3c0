/*
 * Keeps candle chart series for the three most recently subscribed RICs, filled from
 * RealtimeCandleCache. On the first subscribe for a RIC, a CandleChartStore is built and loaded
 * with each TimeFrame's cached candles, and a batch listener is registered to push later updates
 * into it. A repeat subscribe only moves the RIC to the newest end. Eviction and unsubscribeAll
 * remove the listener, drop the store and queue its clearing on the executor. getSeries and the
 * listener callback need the RIC to still be subscribed.
 */
package app.candles

import com.scichart.charting.model.dataSeries.OhlcDataSeries
import app.chart2.CandleChartStore
import app.core.functional.Provider
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.Executor

class OhlcSeriesCache(
    private val quotesDataManager: RealtimeCandleCache,
    private val daemonExecutor: Executor,
) {
    /**
     * Recency order, oldest first; its size drives eviction in subscribe.
     */
    private val recentRics = LinkedList<String>()
    private val seriesByRic = mutableMapOf<String, CandleChartStore>()

    private fun unsubscribe(ric: String) {
        quotesDataManager.removeBatchListener(ric, ::onOhlcQuotesChanged)
        // Clearing runs on daemonExecutor, the same executor each CandleChartStore is built with.
        seriesByRic.remove(ric)?.let { set ->
            daemonExecutor.execute { set.clear2() }
        }
        recentRics.remove(ric)
    }

    private fun createQuoteSeriesSet(ric: String): CandleChartStore {
        val quoteSeriesSet = CandleChartStore(daemonExecutor).apply {
            TimeFrame.entries.forEach { timeFrame ->
                quotesDataManager.getCandles(ric, timeFrame)?.let { quotes ->
                    updateSeries(quotes, timeFrame)
                }
            }
        }
        quotesDataManager.addBatchListener(ric, ::onOhlcQuotesChanged)
        return quoteSeriesSet
    }

    private fun onOhlcQuotesChanged(
        ric: String,
        timeFrame: TimeFrame,
        ohlcQuoteList: List<OhlcQuote>
    ) {
        // Relies on unsubscribe removing this listener before dropping the store, since getValue
        // throws for an unknown RIC.
        seriesByRic.getValue(ric).updateSeries(ohlcQuoteList, timeFrame)
    }

    fun unsubscribeAll() {
        // Keys are copied first because unsubscribe removes entries from the map while this loop
        // runs.
        seriesByRic.keys.toList().forEach { ric ->
            unsubscribe(ric)
        }
    }

    fun hasValues(ric: String, timeFrame: TimeFrame): Boolean {
        // An unsubscribed or evicted RIC reports false instead of throwing.
        return seriesByRic[ric]?.getSeries(timeFrame)?.hasValues ?: false
    }

    fun subscribe(ric: String) {
        // Subscribing A, B, C, D leaves recentRics as A, B, C, D, so A is evicted; subscribing B
        // again only moves B to the end, without rebuilding its store.
        if (recentRics.contains(ric)) {
            recentRics.remove(ric)
        } else {
            seriesByRic[ric] = createQuoteSeriesSet(ric)
        }
        recentRics.add(ric)
        // Only the three most recently subscribed RICs keep their series
        if (recentRics.size > 3) {
            unsubscribe(recentRics.first())
        }
    }

    fun getSeries(ric: String, timeFrame: TimeFrame): OhlcDataSeries<Date, Double> {
        return seriesByRic.getValue(ric).getSeries(timeFrame)
    }

    class Factory private constructor(
        private val quotesDataManager: Provider<RealtimeCandleCache>,
        private val daemonExecutor: Provider<Executor>,
    ) : app.core.functional.Factory<OhlcSeriesCache> {

        override fun invoke(): OhlcSeriesCache {
            // Each invoke reads both providers and builds a new, empty cache.
            return create(quotesDataManager.invoke(), daemonExecutor.invoke())
        }

        companion object {
            @JvmStatic
            fun create(
                quotesDataManager: RealtimeCandleCache,
                daemonExecutor: Executor,
            ): OhlcSeriesCache {
                return OhlcSeriesCache(quotesDataManager, daemonExecutor)
            }

            @JvmStatic
            fun createFactory(
                quotesDataManager: Provider<RealtimeCandleCache>,
                daemonExecutor: Provider<Executor>,
            ): app.core.functional.Factory<OhlcSeriesCache> {
                return Factory(quotesDataManager, daemonExecutor)
            }
        }
    }
}
