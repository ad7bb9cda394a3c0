/*
 * Keeps a deal cache of CFD deals in step with a Phoenix websocket channel and a paged history
 * call. Four channel handlers are built once in init. They are attached to the websocket client
 * whenever the available trading tools include CFD, and detached when CFD is missing. Opened,
 * closed and updated events are mapped to CfdDeal and routed to different cache callbacks. In this
 * class only updated deals are stored. The overrides at the end supply the cache's batch loading,
 * account types and deal filtering.
 */
package cfd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import accounts.AccountManager
import accounts.RealCfdAvailabilityUseCase
import app.cookies.TradingApiServices
import phoenix.PhoenixChannels
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.CfdDeal
import com.lorremex.trading.data.types.deal.CfdDealData
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import com.lorremex.trading.data.websockets.phoenix.request.CanceledCfdDeal
import trading.deals.DealCache
import trading.deals.filterDealForCurrentAccount
import app.payments.model.ErrorTranslator
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import net.ellazo.client.await
import app.domain.trading.TradingToolsAvailabilityMonitor
import websockets.WebSockets

internal class CfdDealsSubscriber(
    private val scope: CoroutineScope,
    private val tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
    private val webSocketClient: WebSockets,
    private val apiServiceProvider: TradingApiServices,
    private val accountTypeManager: AccountManager,
    private val dealMapper: DealMapper,
    private val errorMessagesUseCase: ErrorTranslator,
    private val realCfdAvailabilityUseCase: RealCfdAvailabilityUseCase
) : DealCache<Deal>() {
    /**
     * The handlers are kept as fields so that the same instances can later be removed from the
     * websocket client.
     */
    private val openedDealsSubscription: ChannelEventHandler<CfdDealData>
    private val closedDealsSubscription: ChannelEventHandler<CfdDealData>
    private val cfdDealsCloseSubscription: ChannelEventHandler<CfdDealData>
    private val canceledDealsSubscription: ChannelEventHandler<CanceledCfdDeal>

    init {
        val channel = PhoenixChannels.CfdZeroSpreadChannel

        openedDealsSubscription = object : ChannelEventHandler<CfdDealData>(channel.opened) {
            override fun handle(data: CfdDealData) {
                // The cast throws ClassCastException if the mapper returns a Deal that is not a
                // CfdDeal; the same holds for the two handlers below.
                val deal = dealMapper.map(data) as CfdDeal
                notifyDealListener(deal)
            }
        }

        closedDealsSubscription = object : ChannelEventHandler<CfdDealData>(channel.closed) {
            override fun handle(data: CfdDealData) {
                val deal = dealMapper.map(data) as CfdDeal
                // Closed events are passed on as a one-element list to the list callback and are
                // not written to the cache.
                notifyDealsListener(deal)
            }
        }

        cfdDealsCloseSubscription = object : ChannelEventHandler<CfdDealData>(channel.dealUpdated) {
            override fun handle(data: CfdDealData) {
                val deal = dealMapper.map(data) as CfdDeal
                // An updated deal is stored in the cache before listeners hear of it.
                handleClosedDeal(deal)
            }
        }

        canceledDealsSubscription = object : ChannelEventHandler<CanceledCfdDeal>(channel.canceled) {
            override fun handle(data: CanceledCfdDeal) {
                notifyCanceledDealListeners(data)
            }
        }
        // This call comes last, so all four handler fields are assigned before any availability
        // emission can add them.
        observeTradingTools()
    }

    /**
     * Collects availableTools for the lifetime of scope, re-applying the subscription state on
     * every emission.
     */
    private fun observeTradingTools() {
        tradingToolsAvailabilityUseCase.availableTools
            .onEach(::manageEventDealsSubscription)
            .launchIn(scope)
    }


    private fun notifyDealListener(deal: CfdDeal) {
        dealCallback?.invoke(deal)
    }

    /**
     * For example, {CFD} attaches all four handlers, and an empty set detaches them.
     */
    private fun manageEventDealsSubscription(availableTradingTools: Set<Config.TradingTool>) {
        val cfdAllowed = availableTradingTools.contains(Config.TradingTool.CFD)
        if (cfdAllowed) {
            addEventSubscriptions()
        } else {
            removeEventSubscriptions()
        }
    }

    private fun handleClosedDeal(deal: CfdDeal) {
        storeDeal(deal)
        fallbackDealCallback?.invoke(deal)
    }

    private fun removeEventSubscriptions() {
        webSocketClient.removeListener(openedDealsSubscription)
        webSocketClient.removeListener(closedDealsSubscription)
        webSocketClient.removeListener(cfdDealsCloseSubscription)
        webSocketClient.removeListener(canceledDealsSubscription)
    }

    private fun notifyCanceledDealListeners(data: CanceledCfdDeal) {
        val cancelReason = data.cancelReason.orEmpty()
        // A null or empty reason ends here without notifying anyone.
        if (cancelReason.isEmpty()) return
        // A "no_quote" cancellation is not reported to the listeners as an error
        if (cancelReason != "no_quote") {
            // A deal with no ric looks up listeners under the key "nonric".
            val set = getListenersForRic(data.ric ?: "nonric")
            // The raw reason fills the first and third fields, and its translated message fills
            // the second.
            val errors = listOf(Error(cancelReason, errorMessagesUseCase.translate(cancelReason), cancelReason))
            for (listener in set) {
                listener.onErrors(errors)
            }
        }
    }


    private fun notifyDealsListener(deal: CfdDeal) {
        dealsListCallback?.invoke(listOf(deal))
    }

    companion object {}

    /**
     * Requests one page of "active" deals for a single account type. It returns the mapped deals
     * together with the batch key from the response.
     */
    override suspend fun fetchBatch(accountType: String, batchKey: String?): Pair<List<Deal>, String?> {
        val call = apiServiceProvider.cfdDealsHistoryApiService.getCfdDeals(
            null,
            null,
            "active",
            accountType,
            batchKey,
        )
        val response = call.await()
        return Pair(dealMapper.map(response.data.deals), response.data.batchKey)
    }

    /**
     * Always contains "demo", and adds "real" only when real CFD is available; if it is not, the
     * result is {"demo"}.
     */
    override fun accountTypes(): Set<String> = buildSet {
        add("demo")

        val realAllowed = realCfdAvailabilityUseCase.isAvailable()


        if (realAllowed) {
            add("real")
        }
    }

    override fun selectDeals(dealsById: Map<String, Deal>): Sequence<Deal> {
        // Filters lazily, keeping only the cached deals that filterDealForCurrentAccount accepts
        // for the current account.
        return dealsById.values.asSequence().filter(accountTypeManager::filterDealForCurrentAccount)
    }

    /**
     * Adds the same handler instances that removeEventSubscriptions detaches.
     */
    private fun addEventSubscriptions() {
        webSocketClient.addListener(openedDealsSubscription)
        webSocketClient.addListener(closedDealsSubscription)

        webSocketClient.addListener(cfdDealsCloseSubscription)

        webSocketClient.addListener(canceledDealsSubscription)
    }
}
