/*
 * Turns deals-manager callbacks into a stream of BinDealsState values. One listener is registered
 * for both tournament and binary deals, and each callback is filtered through tradingDealsFilter.
 * If anything remains, the result is emitted on stateFlow. getCurrentDeals gives an on-demand
 * snapshot for the selected asset using the same filter.
 */
package app.trading.deals

import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.flow2.createSharedFlowWithDefaultBuffer
import app.logo.isOption
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import filters.TradingDealsFilter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import trading.deals.DealsManager

class BinDealsViewModel(
    private val tabManager: AssetSelectionManager,
    private val dealsManager: DealsManager,
    private val accountTypeManager: AccountManager,
    private val tradingDealsFilter : TradingDealsFilter
) {

    private val stateSource: MutableSharedFlow<BinDealsState> = createSharedFlowWithDefaultBuffer()
    val stateFlow: SharedFlow<BinDealsState> = stateSource

    private fun postState(state: BinDealsState) {
        // tryEmit never suspends, and its result is not checked, so a state it cannot accept is
        // not emitted.
        stateSource.tryEmit(state)
    }

    /**
     * This same object is passed to every add and remove call, for both trading types.
     */
    private val dealsListener = object : DealsManager.DealsListener<BinDeal> {
        override fun onDeal(deal: BinDeal) {
            postCreatedDeal(deal)
        }

        // The ric argument is unused, so deals for any ric reach the filter.
        override fun onRicDeals(ric: String, deals: List<BinDeal>) {
            postFinishedDeals(deals)
        }

        override fun onErrors(errors: List<Error>?) {
            postErrorState(errors)
        }
    }

    private fun postCreatedDeal(deal: BinDeal) {
        if(tradingDealsFilter.matches(deal))
            postState(BinDealsCreatedState(deal))
    }

    private fun postErrorState(errors: List<Error>?) {
        if (errors != null) {
            postState(BinDealsErrorState(errors))
        }
    }

    private fun postFinishedDeals(deals: List<BinDeal>) {
        val filteredDeals = deals.filter { tradingDealsFilter.matches(it) }
        // An update whose deals are all filtered out emits nothing rather than an empty finished
        // state.
        if (filteredDeals.isNotEmpty()) {
            postState(BinDealsFinishedState(filteredDeals))
        }
    }

    fun subscribeToDeals() {
        dealsManager.addListener(dealsListener, TradingType.TOURNAMENT)
        dealsManager.addListener(dealsListener, TradingType.BIN)
    }

    fun unsubscribeFromRic(ric: String) {
        dealsManager.removeRicListener(dealsListener, TradingType.BIN, ric)

        dealsManager.removeRicListener(dealsListener, TradingType.TOURNAMENT, ric)
    }

    fun getCurrentDeals() : List<BinDeal> {
        val asset = tabManager.currentAsset
        // With no selected asset, or one whose trading tool is not an option, the result is an
        // empty list.
        return if(asset != null && isOption(asset.tradingTool))

            (if(accountTypeManager.isTournamentAccount) {
                dealsManager.getDeals<BinDeal>(TradingType.TOURNAMENT,asset.ric)
            }else {
                dealsManager.getDeals<BinDeal>(TradingType.BIN,asset.ric)
            }).filter { tradingDealsFilter.matches(it) }

        else
            emptyList()
    }
}
