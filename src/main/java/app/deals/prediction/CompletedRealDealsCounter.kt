package app.deals.prediction

import app.flow2.observable as observableDefault
import com.lorremex.trading.data.rest.api.response.BoDealsResponse
import com.lorremex.trading.data.types.deal.BoDealsData
import com.lorremex.trading.data.types.deal.BinDeal
import javax.inject.Inject
import history.deals.HistoryDealsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CompletedRealDealsCounter @Inject constructor(
    private val historyDealsProxy: HistoryDealsRepository
) {
    private val countState = MutableStateFlow(0)
    val countFlow = countState as Flow<Int>

    var completedRealDealsCount by observableDefault(countState)
        private set

    suspend fun refreshCompletedRealDealsCount() {
        val response = historyDealsProxy.loadBinDeals() as BoDealsResponse
        // Replaces the count with the size of the loaded deal list, dropping increments made
        // through addCompletedRealDeals since the last refresh.
        completedRealDealsCount = (response.data as BoDealsData).deals.size
    }

    fun countRealDeals(deals: List<BinDeal>) {
        addCompletedRealDeals(deals.filter { it.dealType == "real" }.size)
    }

    fun addCompletedRealDeals(count: Int) {
        completedRealDealsCount += count
    }
}
