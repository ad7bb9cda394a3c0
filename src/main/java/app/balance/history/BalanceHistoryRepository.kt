/*
 * Loads balance history from the market loader one page at a time and hands each page to a paged
 * store built with the entry date accessor. The store's items are exposed as a flow that re-sorts
 * each emitted list newest first. Each fetch reads the store's cursor before loading, so results
 * depend on pages added since the last reset.
 */
package app.balance.history

import app.paging.Page
import app.paging.PagedStore
import com.lorremex.trading.data.types.MarketBalanceHistory
import com.lorremex.trading.data.types.MarketBalanceHistoryPage
import com.lorremex.trading.modules.market.MarketLoader
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BalanceHistoryRepository(private val marketLoader: MarketLoader) {

    private val pageCache = PagedStore<Date, MarketBalanceHistory>(MarketBalanceHistory::date)
    private val sortedItems: Flow<List<MarketBalanceHistory>> = SortedHistoryFlow(pageCache.itemsFlow)

    suspend fun fetchPage(type: String?): MarketBalanceHistoryPage {
        val cursor = pageCache.cursor
        val page = marketLoader.loadBalanceHistory(cursor, PAGE_SIZE, type)
        // Wraps the loaded history and its pagination anchor as a Page for the store, while the
        // caller still gets the loader's full response.
        pageCache.addPage(object : Page<MarketBalanceHistory> {
            override val content = page.history
            override val cursor = page.paginationAnchor
        })
        return page
    }

    fun reset() {
        pageCache.reset()
    }

    /**
     * Returns the store's end-reached flag, not a count of cached pages.
     */
    fun hasCachedPages(): Boolean = pageCache.isEndReached

    val sortedHistory: Flow<List<MarketBalanceHistory>>
        get() = sortedItems

    private class SortedHistoryFlow(
        private val upstream: Flow<List<MarketBalanceHistory>>
    ) : Flow<List<MarketBalanceHistory>> {
        /**
         * Sorting happens per collection, wrapping the collector so every upstream list is sorted
         * before reaching downstream.
         */
        override suspend fun collect(collector: FlowCollector<List<MarketBalanceHistory>>) {
            upstream.collect(SortedCollector(collector))
        }
    }

    private class SortedCollector(
        private val downstream: FlowCollector<List<MarketBalanceHistory>>
    ) : FlowCollector<List<MarketBalanceHistory>> {
        override suspend fun emit(value: List<MarketBalanceHistory>) {
            downstream.emit(value.sortedWith(DateComparator))
        }
    }

    // Orders entries newest first.
    private data object DateComparator : Comparator<MarketBalanceHistory> {
        override fun compare(a: MarketBalanceHistory, b: MarketBalanceHistory): Int {
            // Arguments are swapped so a later date compares as smaller and sorts first.
            return compareValues(b.date, a.date)
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
