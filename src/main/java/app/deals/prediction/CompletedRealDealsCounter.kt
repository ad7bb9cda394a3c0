/*
 * Keeps a running count of completed deals, published both as a flow and as a property backed by
 * the same state. A refresh replaces the count with the number of deals in the response loaded
 * from the history repository. countRealDeals and addCompletedRealDeals instead add to the current
 * value, so they build on whatever the last refresh stored.
 */
package app.deals.prediction

import app.flow2.observable
import com.lorremex.trading.data.rest.api.response.BoDealsResponse
import com.lorremex.trading.data.types.deal.BoDealsData
import com.lorremex.trading.data.types.deal.BinDeal
import app.cookies.ApiErrorException
import app.cookies.RequestException
import diagnostics.Diagnostics
import javax.inject.Inject
import history.deals.HistoryDealsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CompletedRealDealsCounter @Inject constructor(
    private val historyDealsProxy: HistoryDealsRepository
) {
    private val countState = MutableStateFlow(0)
    /**
     * Read-only view of countState, so collectors receive every new count.
     */
    val countFlow = countState as Flow<Int>

    var completedRealDealsCount by observable(countState)
        private set

    // Refresh failures are reported rather than propagated to the caller.
    suspend fun refreshCompletedRealDealsCount() {
        // Only ApiErrorException and RequestException are caught; any other exception, including
        // cancellation, still reaches the caller.
        try {
            val response = historyDealsProxy.loadBinDeals() as BoDealsResponse
            // The refreshed count is the size of the whole loaded list; the deals are not filtered
            // by type here.
            completedRealDealsCount = (response.data as BoDealsData).deals.size
        } catch (e: ApiErrorException) {
            Diagnostics.report(CountRefreshException(e))
        } catch (e: RequestException) {
            Diagnostics.report(CountRefreshException(e))
        }
    }

    fun countRealDeals(deals: List<BinDeal>) {
        // Matching is exact and case-sensitive: types "real", "demo", "real" add 2, and an empty
        // list adds 0.
        val realDealsCount = deals.filter { it.dealType == "real" }.size
        addCompletedRealDeals(realDealsCount)
    }

    private class CountRefreshException(cause: Throwable) : Throwable(cause)

    fun addCompletedRealDeals(count: Int) {
        /**
         * A negative count lowers the total.
         */
        completedRealDealsCount += count
    }
}
