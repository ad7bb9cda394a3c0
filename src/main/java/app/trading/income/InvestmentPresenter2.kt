/*
 * Computes the total invested amount for the currently selected asset and publishes it through a
 * shared flow. Collecting the flow registers listeners on the deals loader, asset selection,
 * account type and the deals manager for every trading type, and any of their events recomputes
 * the total. A recompute maps the selected asset's tool and the current account type to a trading
 * type, takes that type's deal cache, filters the deals for the asset's ric and sums their
 * amounts. When collection completes, the listeners are removed again.
 */
package app.trading.income

import kotlinx.coroutines.flow.Flow
import filters.TradingDealsFilter
import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.flow2.createSharedFlowWithReplay
import app.flow2.onStartAndCompletion
import app.logo.toTradingType
import app.trading.assets.AssetChangeListener
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import trading.deals.DealsLoaders
import trading.deals.DealCache
import trading.deals.DealsManager

class InvestmentPresenter2(
    private val tabManager: AssetSelectionManager,
    private val dealsManager: DealsManager,
    private val accountTypeManager: AccountManager,
    private val tradingDealsFilter: TradingDealsFilter,
    private val dealsLoaders: Map<TradingType, DealCache<out Deal>>,
    private val pelsaTiaLoader: DealsLoaders
) {

    /**
     * Backing flow that setInvestmentTotal emits into; callers only see it through the wrapped
     * investmentState.
     */
    private val investmentTotal = createSharedFlowWithReplay<Long>()

    // Listeners are registered only while the flow is being collected.
    private val investmentState: Flow<Long> = investmentTotal.onStartAndCompletion(
        onStart = { subscribe() },
        onCompletion = { unsubscribe() }
    )

    private val dealsListener = DealsListener()
    private val selectionChangedCallback = AssetChangeListener { _, _ -> updateAllInvestment() }
    private val ricChangedCallback = AccountManager.TypeListener { _, _ -> updateAllInvestment() }
    private val updateAllInvestmentRef = ::updateAllInvestment

    fun getInvestmentState() = investmentState

    private fun subscribe() {
        pelsaTiaLoader.addListener(::updateAllInvestment)
        tabManager.addAssetChangeListener(selectionChangedCallback)
        accountTypeManager.addTypeListener(ricChangedCallback)
        // Registers one shared listener under the "nonric" tag for every TradingType entry;
        // unsubscribe walks the same entries to remove it.
        TradingType.entries.forEach { tradingType ->
            dealsManager.addListener(dealsListener, tradingType, "nonric")
        }
        // Computes once right away so a new collector gets a total without waiting for the first
        // change event.
        updateAllInvestment()
    }

    private fun unsubscribe() {
        TradingType.entries.forEach { tradingType ->
            dealsManager.removeListener(dealsListener, tradingType)
        }
        pelsaTiaLoader.removeListener(updateAllInvestmentRef)
        accountTypeManager.removeTypeListener(ricChangedCallback)
        tabManager.removeAssetChangeListener(selectionChangedCallback)
    }

    private fun updateAllInvestment() {
        // With no selected asset nothing is emitted, so collectors keep the last total.
        val selectedAsset = tabManager.currentAsset ?: return
        val tradingType = selectedAsset.tradingTool.toTradingType(accountTypeManager.currentAccountType)

        calculateInvestmentFor(tradingType, selectedAsset.ric)
    }

    private fun calculateInvestmentFor(
        tradingType: TradingType,
        ric: String
    ) {
        // getValue throws if the map has no cache for the mapped type, so dealsLoaders must cover
        // every type that toTradingType can return.
        val dealsLoader = dealsLoaders.getValue(tradingType)
        val deals = dealsLoader.dealsForRic(ric)
        // Example: deals of 100, 250 and 50 where the filter rejects the 50 emit 350, and an empty
        // deal list emits 0.
        setInvestmentTotal(deals.asSequence()
                .filter(tradingDealsFilter::filterDeal)
                .sumOf(Deal::amount))
    }

    private fun setInvestmentTotal(investmentTotal: Long) {
        this.investmentTotal.tryEmit(investmentTotal)
    }

    /**
     * Each deal callback ignores the ric or deal it receives and recomputes the total for the
     * current selection; errors trigger no update.
     */
    private inner class DealsListener : DealsManager.DealsListener<Deal> {
        override fun onRicDeals(ric: String, deals: List<Deal>) {
            updateAllInvestment()
        }

        override fun onDeal(deal: Deal) {
            updateAllInvestment()
        }

        override fun onErrors(errors: List<Error>?) {}
    }
}
