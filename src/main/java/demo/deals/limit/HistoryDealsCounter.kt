/*
 * Caches how many completed demo deals the repository returns, and lets callers raise that count
 * locally.
 */
package demo.deals.limit

import history.deals.HistoryDealsRepository

class HistoryDealsCounter(
    private val historyDealsProxy: HistoryDealsRepository,
) {
    var dealsCount = 0
        private set

    suspend fun loadDealsCount(limit: Int) {
        // A null response, null data or null deal list each leave the count at 0.
        dealsCount =
            historyDealsProxy.loadCompletedDemoDeals(limit)?.data
                ?.deals?.size ?: 0
    }
    fun incrementDealsCount() {
        dealsCount++
    }
}
