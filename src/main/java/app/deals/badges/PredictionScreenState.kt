/*
 * Keeps the number of non-ric deals reported by the repository in a state flow and exposes it as
 * the tab badge stream. The count is read once at construction and read again each time a deal
 * listener, the loader or an account type change calls back. First access to tabBadges registers
 * all these listeners once, and completion of a collection of the returned flow unregisters them.
 */
package app.deals.badges

import kotlinx.coroutines.flow.onCompletion
import accounts.AccountManager
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.ixnefen.PelsaTiaViewModel
import trading.deals.DealsLoaders
import trading.deals.DealsManager

class PredictionScreenState(
    private val dealsManager: DealsManager,
    private val accountTypeManager: AccountManager,
    private val pelsaTiaRepository: PelsaTiaViewModel,
    private val pelsaTiaLoader: DealsLoaders
){
    private val dealsListener = DealsListener()

    /**
     * Both arguments of the type change are ignored; any change only triggers a recount.
     */
    private val dealsChangeCallback = AccountManager.TypeListener { _, _ ->
        updateDealsCount()
    }

    /**
     * Seeded at construction so a collector gets a count before any callback fires; a recount that
     * yields the same number emits nothing new.
     */
    private val dealsCount = MutableStateFlow(countPelsaTia())

    // Listeners are registered on first access; the returned flow unregisters them again.
    val tabBadges: Flow<Int> by lazy {
        val RIC_DEALS_LISTENER_TOKEN = "nonric"
        // The same token is passed for all three trading types, while the removals below pass only
        // the type.
        dealsManager.addListener(dealsListener, TradingType.BIN, RIC_DEALS_LISTENER_TOKEN)
        dealsManager.addListener(dealsListener, TradingType.TOURNAMENT, RIC_DEALS_LISTENER_TOKEN)
        dealsManager.addListener(dealsListener, TradingType.CFD, RIC_DEALS_LISTENER_TOKEN)

        pelsaTiaLoader.addListener(::updateDealsCount)

        accountTypeManager.addTypeListener(dealsChangeCallback)

        dealsCount.onCompletion {
            accountTypeManager.removeTypeListener(dealsChangeCallback)
            pelsaTiaLoader.removeListener(::updateDealsCount)
            dealsManager.removeListener(dealsListener, TradingType.CFD)
            dealsManager.removeListener(dealsListener, TradingType.TOURNAMENT)
            dealsManager.removeListener(dealsListener, TradingType.BIN)
        }
    }

    private fun countPelsaTia(): Int = pelsaTiaRepository.getNonRicDeals().size

    private fun updateDealsCount() {
        dealsCount.value = countPelsaTia()
    }

    private inner class DealsListener: DealsManager.DealsListener<Deal> {
        /**
         * Errors leave the count unchanged, so the badge keeps its last value.
         */
        override fun onErrors(errors: List<Error>?) {
            // do nothing
        }
        override fun onRicDeals(ric: String, deals: List<Deal>) {
            updateDealsCount()
        }
        override fun onDeal(deal: Deal) {
            updateDealsCount()
        }
    }
}
