/*
 * Keeps a uuid-keyed map of deals and copies live expected-income updates from
 * DealsIncomeRepository into them. refreshDeals clears the map. Then, for each trading type, it
 * tracks the deals DealsManager already holds for the ric and registers dealsListener. Each
 * tracked deal gets its own income listener bound to updateIxneFen. Single-deal callbacks add
 * deals, ric-wide batches remove them, and unsubscribeAll drops the manager registrations and
 * empties the map.
 */
package app.ixnefen

import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.CfdDeal
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DrtDeal
import com.lorremex.trading.data.types.deal.TradingType
import trading.deals.DealsManager
import trading.income.DealsIncomeRepository
import trading.income.IncomeUpdateListener

class IxneFenTracker(private val dealsManager: DealsManager, private val dealsIncomeRepository: DealsIncomeRepository) {
    /**
     * Only deals present here receive income updates; updateIxneFen ignores any other uuid.
     */
    private val dealsByUuid = HashMap<String, Deal>()

    /**
     * Tracks every deal the manager currently holds for this ric and trading type, then registers
     * dealsListener so later single deals get tracked too.
     */
    private fun untrackRic(ric: String, tradingType: TradingType) {
        dealsManager.getDeals<Deal>(tradingType, ric).forEach { trackDeal(it) }
        dealsManager.addListener(dealsListener, tradingType, ric)
    }

    private fun removeDeals(deals: List<Deal>) {
        deals.forEach { dealsByUuid.remove(it.uuid) }
    }

    /**
     * BinDeal and DrtDeal take the income as winRealTimeCalculated, CfdDeal as revenue; any other
     * Deal subtype is left unchanged.
     */
    private fun updateIxneFen(uuid: String, expectedIncome: Long) {
        dealsByUuid[uuid]?.let {
            when (it) {
                is BinDeal -> it.winRealTimeCalculated = expectedIncome
                is CfdDeal -> it.revenue = expectedIncome
                is DrtDeal -> it.winRealTimeCalculated = expectedIncome
            }
        }
    }

    private fun trackDeal(deal: Deal) {
        // Each call subscribes a new listener wrapping this tracker's updateIxneFen.
        dealsIncomeRepository.addDealListener(deal.uuid, IncomeUpdateListener(::updateIxneFen))
        dealsByUuid[deal.uuid] = deal
    }

    private val dealsListener = object : DealsManager.DealsListener<Deal> {
        override fun onRicDeals(ric: String, deals: List<Deal>) {
            // The batch's deals leave the map, so later income updates for them find no entry and
            // change nothing.
            removeDeals(deals)
        }

        override fun onDeal(deal: Deal) {
            trackDeal(deal)
        }

        override fun onErrors(errors: List<Error>?) {
        }
    }

    fun unsubscribeAll() {
        dealsIncomeRepository.removeListener(IncomeUpdateListener(::updateIxneFen))
        TradingType.entries.forEach { dealsManager.removeListener(dealsListener, it) }
        dealsByUuid.clear()
    }

    fun refreshDeals(ric: String = "nonric") {
        dealsByUuid.clear()
        TradingType.entries.forEach { untrackRic(ric, it) }
    }
}
