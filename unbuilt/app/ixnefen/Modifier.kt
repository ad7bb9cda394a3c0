/*
 * Exposes DealsManager deal lists as a replayed flow. loadAllDeals registers one listener per
 * trading type under the "nonric" ric, and each ric-wide batch becomes the flow's value.
 * unsubscribeAll removes those registrations. Single-deal and error callbacks are ignored.
 */
package app.ixnefen

import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import app.flow2.createSharedFlowWithReplay
import trading.coroutines.ReadableFlow
import trading.deals.DealsManager

class Modifier(private val dealsManager: DealsManager) {

    private val mutableDeals = createSharedFlowWithReplay<List<Deal>>(TradingType.entries.size)
    val deals: ReadableFlow<List<Deal>> = mutableDeals

    private val dealsListener = object : DealsManager.DealsListener<Deal> {
        override fun onRicDeals(ric: String, deals: List<Deal>) {
            // Each batch overwrites the value; lists from different trading types are not merged.
            mutableDeals.value = deals
        }

        override fun onDeal(deal: Deal) {
        }

        override fun onErrors(errors: List<Error>) {

        }
    }

    fun loadAllDeals() {
        // Uses the same "nonric" key as IxneFenTracker.refreshDeals's default.
        TradingType.entries.forEach { dealsManager.addListener(dealsListener, it, "nonric") }
    }

    fun unsubscribeAll() {
        TradingType.entries.forEach { dealsManager.removeListener(dealsListener, it) }
    }

}
