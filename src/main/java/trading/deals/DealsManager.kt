/*
 * Routes deal events from per-trading-type caches to listeners, shared flows, the income
 * repository and analytics. onStart waits for the set of available trading tools, then attaches
 * callbacks only to the caches of available types. A single created deal is stored and announced.
 * A finished batch is removed from its cache, grouped by ric and published. Per-type flows are
 * built lazily on request and dropped once they lose all subscribers, and onDestroy detaches the
 * callbacks and cancels the scope.
 */
package trading.deals

import accounts.AccountManager
import app.domain.trading.TradingToolsAvailabilityMonitor
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.shareWithSubscriptionHooks
import lifecycle.LifecycleListener
import com.lorremex.trading.common.analitycs.DealsAnalytics
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import trading.income.DealsIncomeRepository
import java.util.concurrent.ConcurrentHashMap

class DealsManager(
     private val scope: CoroutineScope,
    private val dealsAnalytics: DealsAnalytics,
    private val accountTypeManager: AccountManager,
    private val dealsIncomeRepository: DealsIncomeRepository,
    private val dealsInitializeController: DealInitManager,
    private val tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
    private val dealsLoaders: Map<TradingType, DealCache<out Deal>>,
) : LifecycleListener {

    /**
     * Emitting side of each per-type flow, paired with the shared view in dealStates; both entries
     * are added and removed together.
     */
    private val dealFlows = ConcurrentHashMap<TradingType, MutableSharedFlow<DealsFinishedEvent>>()

    private val dealStates = ConcurrentHashMap<TradingType, Flow<DealsFinishedEvent>>()

    interface DealsListener<T : Deal> {
        fun onRicDeals(ric: String, deals: List<T>)
        fun onDeal(deal: T)
        fun onErrors(errors: List<Error>?)
    }

    private fun clearLoaders() {
        dealsLoaders.values.forEach {
            it.dealCallback = null
            it.dealsListCallback = null
        }
    }

    /**
     * A deal the cache already holds is neither stored nor re-announced, but analytics still
     * tracks it on every call.
     */
    private fun dealCreated(deal: Deal) {
        // getValue throws if no cache is registered for the deal's trading type.
        val dealsLoader = dealsLoaders.getValue(deal.tradingType)
        if (!dealsLoader.containsDeal(deal)) {
            dealsIncomeRepository.addRic(deal.assetRic)
            dealsLoader.storeDeal(deal)
            // Once the cache owns the deal, it is no longer kept by the initialization controller.
            dealsInitializeController.removeDeal(deal)
            dealsLoader.getListenersForRic(deal.assetRic).forEach { listener -> listener.onDeal(deal) }
        }
        dealsAnalytics.trackDeal(deal)
    }

    /**
     * An empty batch does nothing; the whole batch is handled under the trading type of its first
     * deal.
     */
    private fun dealsFinished(deals: List<Deal>) {
        deals.firstOrNull()?.let {
            processDeals(it.tradingType, deals)
        }
    }

    private fun subscribeAll() {
        // Types whose trading tool is not currently available get no callbacks, so their caches
        // stay silent.
        TradingType.entries.forEach { tradingType ->
            if (tradingToolsAvailabilityUseCase.computeAvailableTools().contains(
                    tradingType.toTradingTool()
                )
            ) {
                dealsLoaders.getValue(tradingType).dealCallback = ::dealCreated
                dealsLoaders.getValue(tradingType).dealsListCallback = ::dealsFinished
            }
        }
    }

    /**
     * Example: deals A (ric X, allowed), B (ric X, not allowed), C (ric Y, allowed) all leave the
     * cache, and the events sent are X with [A] and Y with [C].
     */
    private fun processDeals(tradingType: TradingType, deals: List<Deal>) {
        val dealsLoader = dealsLoaders.getValue(tradingType)
        // Every deal leaves the cache; only deals of allowed account types are reported.
        val dealsByRic = HashMap<String, ArrayList<Deal>>()
        deals.forEach { deal ->
            if (accountTypeManager.isAccountTypeAllowed(deal.dealType)) {
                dealsByRic.getOrPut(deal.assetRic) { ArrayList() }.add(deal)
            }
            dealsLoader.removeDeal(deal)
        }
        dealsByRic.forEach { (ric, ricDeals) ->
            dealFlows[tradingType]?.tryEmit(DealsFinishedEvent(ric, ricDeals))
            dealsLoader.getListenersForRic(ric).forEach { listener ->
                listener.onRicDeals(ric, ricDeals)
            }
        }
        // Rics left with no deals are pruned from the cache and then from the income repository.
        val removedRics = dealsLoader.removeEmptyRics()
        dealsIncomeRepository.removeRics(removedRics)
    }

    override fun onStart() {
        scope.launch {
            // Wait until the available tools are known before subscribing.
            tradingToolsAvailabilityUseCase.availableTools.first()

            subscribeAll()
        }
    }

    /**
     * If the cache has no list for the ric, an empty list is returned.
     */
    fun <T : Deal> getDeals(tradingType: TradingType, ric: String = "nonric"): List<T> =
        dealsLoaders.getValue(tradingType).dealsForRic(ric) as List<T>? ?: emptyList()

    fun addListener(listener: DealsListener<*>, tradingType: TradingType, ric: String = "nonric") {
        dealsLoaders.getValue(tradingType).addListener(listener as DealsListener<Deal>, ric)
    }

    fun removeListener(listener: DealsListener<*>, tradingType: TradingType) {
        dealsLoaders.getValue(tradingType).removeListener(listener as DealsListener<Deal>)
    }

    /**
     * Gathers the ric's deals across every trading type, newest openQuoteCreatedAt first.
     */
    fun getDealsForRic(ric: String): List<Deal> =
        dealsLoaders.values
            .flatMap { it.dealsForRic(ric) }
            .sortedByDescending { it.openQuoteCreatedAt }
            .toList()

    fun getDealStateFlow(tradingType: TradingType): Flow<DealsFinishedEvent> {
        // Later calls reuse the same shared flow. When its last subscriber leaves, both map
        // entries are removed, so the next call builds a fresh pair.
        return dealStates.getOrPut(tradingType) {
            dealFlows.getOrPut(tradingType) {
                createSharedFlowWithDefaultBuffer()
            }
                .shareWithSubscriptionHooks(
                    onNoSubscriptions = {
                        dealFlows.remove(tradingType)
                        dealStates.remove(tradingType)
                    })
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    fun removeRicListener(listener: DealsListener<*>, tradingType: TradingType, ric: String) {
        dealsLoaders.getValue(tradingType).removeRicListener(listener, ric)
    }

    override fun onDestroy() {
        // Callbacks are detached first so no more deals are routed, and cancelling also stops an
        // onStart wait that is still pending.
        clearLoaders()
        scope.coroutineContext.cancel()
    }

    companion object
}
