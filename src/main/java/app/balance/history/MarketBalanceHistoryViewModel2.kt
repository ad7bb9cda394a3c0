/*
 * Wraps the repository's sorted history in a pagination controller and filters every emitted list
 * down to entries whose type is in the available set. Reloading, retrying and page fetches are all
 * handed to that controller.
 */
package app.balance.history

import com.lorremex.trading.data.types.MarketBalanceHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.paging.PaginationController

class MarketBalanceHistoryViewModel2(
    private val marketBalanceHistoryRepository: BalanceHistoryRepository,
) {
    private val historyState =
        PaginationController(
            itemsFlow = FilteredHistoryFlow(marketBalanceHistoryRepository.sortedHistory),
            isEndReached = { marketBalanceHistoryRepository.hasCachedPages() },
            resetItems = { marketBalanceHistoryRepository.reset() },
        )
    val historyFlow = historyState.pagingFlow

    // Re-emits each list from the source with only the entries of available types.
    private inner class FilteredHistoryFlow(
        private val sourceFlow: Flow<List<MarketBalanceHistory>>,
    ) : Flow<List<MarketBalanceHistory>> {
        /**
         * Each upstream list is filtered in full on every emission, so an update to the source
         * list yields a fresh filtered copy.
         */
        override suspend fun collect(collector: FlowCollector<List<MarketBalanceHistory>>) {
            sourceFlow.collect { historyList ->
                collector.emit(applyAvailableFilter(historyList))
            }
        }
    }

    fun reload() {
        historyState.reset()
    }

    fun restartHistory() {
        historyState.retry()
    }

    /**
     * The cursor, null included, is passed unchanged to the repository.
     */
    suspend fun refreshHistory(cursor: String?) {
        historyState.loadPage {
            marketBalanceHistoryRepository.fetchPage(cursor)
        }
    }

    /**
     * Source order is kept; a list with no available types comes back empty.
     */
    private fun applyAvailableFilter(items: List<MarketBalanceHistory>): List<MarketBalanceHistory> {
        return items.filter { balanceHistory -> balanceHistory.type in MarketBalanceHistory.Type.AVAILABLE_TYPES }
    }
}
