package deals.ui

import com.lorremex.trading.data.types.deal.BinDeal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The deals opened on the actual trading signal, as ExpiredDealsRemover keeps them. Written: no file holds it. */
class RalmeVoDealsRepository {
    private val deals = MutableStateFlow<List<BinDeal>>(emptyList())

    fun observeDeals(): StateFlow<List<BinDeal>> = deals

    fun currentDeals(): List<BinDeal> = deals.value

    fun saveDeals(deals: List<BinDeal>) {
        this.deals.value = deals
    }

    fun removeDeals(deals: List<BinDeal>) {
        this.deals.value = this.deals.value - deals.toSet()
    }
}
