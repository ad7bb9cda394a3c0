/*
 * Keeps a cache of deals and attaches or detaches three websocket listeners whenever the set of
 * available trading tools changes, based on the subclass's availability check. Opened-deal events
 * are mapped, checked against the required deal types and the filter, then sent to the single-deal
 * callback. Both close channels go through one batch handler. It finds cached binary deals for the
 * event's ric, computes each one's real-time status and win amount, and sends those allowed for
 * the account type to the list callback. The init block comes after the listener fields, so they
 * are set before collection is launched.
 */
package trading.deals

import accounts.AccountManager
import app.datetime.DateUtils2
import app.domain.trading.TradingToolsAvailabilityMonitor
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.BoDealData
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import com.lorremex.trading.data.types.deal.DealStatus
import com.lorremex.trading.data.websockets.phoenix.response.CloseDealBatchData
import filters.DealsFilter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import phoenix.PhoenixChannels.BinaryOptionsChannel
import websockets.WebSockets

internal abstract class DealSubscriptionManager(
    private val coroutineScope: CoroutineScope,
    private val dealsFilter: DealsFilter<BinDeal>,
    private val requiredDealTypes: Set<String>,
    private val tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
    private val accountTypeManager: AccountManager,
    private val dealMapper: DealMapper,
    private val webSocketClient: WebSockets
) : DealCache<Deal>() {

    /**
     * Starts the deal subscription management by observing available trading tools.
     */
    private fun startDealSubscriptions() {
        // Each emission of available tools re-runs the subscribe decision, and collection lasts as
        // long as coroutineScope.
        tradingToolsAvailabilityUseCase.availableTools
            .onEach(::manageEventDealsSubscription)
            .launchIn(coroutineScope)
    }

    /**
     * Manages subscription to event deals based on available trading tools.
     *
     * @param availableTradingTools Set of available trading tools.
     */
    private fun manageEventDealsSubscription(availableTradingTools: Set<Config.TradingTool>) {
        if (isEventDealsAvailable(availableTradingTools)) {
            subscribeDealListeners()
        } else {
            unsubscribeDealListeners()
        }
    }

    /**
     * Subscribes to all relevant deal-related event listeners.
     */
    private fun subscribeDealListeners() {
        webSocketClient.addListener(binDealListener)
        webSocketClient.addListener(closeDealListener)
        webSocketClient.addListener(closeDealBatchListener)
    }

    /**
     * Unsubscribes from all deal-related event listeners.
     */
    private fun unsubscribeDealListeners() {
        // Listeners are removed in the reverse order from how they are added.
        webSocketClient.removeListener(closeDealBatchListener)
        webSocketClient.removeListener(closeDealListener)
        webSocketClient.removeListener(binDealListener)
    }

    /**
     * Checks if event deals are available for the given set of trading tools.
     *
     * @param availableTradingTools Set of available trading tools.
     * @return Boolean indicating whether event deals are available.
     */
    abstract fun isEventDealsAvailable(availableTradingTools: Set<Config.TradingTool>): Boolean

    private val binDealListener: ChannelEventHandler<BoDealData> =
        object : ChannelEventHandler<BoDealData>(
            BinaryOptionsChannel.opened,
        ) {
            override fun handle(data: BoDealData) {
                // If the mapper returns anything other than a BinDeal, the cast gives null and the
                // event is dropped.
                val deal = dealMapper.map(data) as? BinDeal

                val allowed = (deal != null) &&
                        deal.dealType in requiredDealTypes &&
                        dealsFilter.matches(deal)
                if (allowed) {
                    // If no callback is set, the allowed deal is ignored; the null check above
                    // smart-casts deal to non-null here.
                    dealCallback?.invoke(deal)
                }
            }
        }

    /**
     * A deal matches if its finish time equals the event's expiry truncated to seconds, or if its
     * uuid equals the event's uuid.
     */
    private fun matchesExpiredDeal(
        expireTime: Date,
        data: CloseDealBatchData,
        deal: BinDeal,
    ): Boolean = deal.finishedAt == expireTime || deal.uuid == data.uuid

    /**
     * A call wins when the close rate ends above the deal rate: dealRate 1.10 and endRate 1.12
     * gives WON, equal rates give TIE.
     */
    private fun calculateCallStatus(deal: BinDeal, data: CloseDealBatchData): DealStatus {
        return when {
            deal.dealRate < data.endRate -> DealStatus.WON
            deal.dealRate > data.endRate -> DealStatus.LOST
            else -> DealStatus.TIE
        }
    }

    /**
     * This mirrors the call case: dealRate 1.10 and endRate 1.08 gives WON for a put.
     */
    private fun calculatePutStatus(deal: BinDeal, data: CloseDealBatchData): DealStatus {
        return when {
            deal.dealRate > data.endRate -> DealStatus.WON
            deal.dealRate < data.endRate -> DealStatus.LOST
            else -> DealStatus.TIE
        }
    }

    // A deal matched only by its uuid, not by its expiry time, is counted as won.
    private fun updateDealStatus(deal: BinDeal, data: CloseDealBatchData, expireTime: Date) {
        deal.dealStatusRealTimeCalculated = if (deal.finishedAt != expireTime) {
            DealStatus.WON
        } else if (Trend.CALL == deal.trend) {
            calculateCallStatus(deal, data)
        } else {
            calculatePutStatus(deal, data)
        }
    }

    private fun updateDealWinAmount(deal: BinDeal, data: CloseDealBatchData) {
        // A win uses the event's win value or else the deal's payment, and a loss uses the event's
        // win value or else zero. A tie returns the staked amount. updateDealStatus only sets
        // these three statuses, so the error branch is not reached from handleCloseDealBatch.
        deal.winFromClosedEvent = when (val status = deal.dealStatusRealTimeCalculated) {
            DealStatus.WON -> data.win ?: deal.payment
            DealStatus.LOST -> data.win ?: 0L
            DealStatus.TIE -> deal.amount
            else -> error("Unexpected status: $status")
        }
    }

    /**
     * Both close listeners feed the same handler and differ only in their channel event.
     */
    private val closeDealListener: ChannelEventHandler<CloseDealBatchData> =
        object : ChannelEventHandler<CloseDealBatchData>(
            BinaryOptionsChannel.closeDealBatch,
        ) {
            override fun handle(data: CloseDealBatchData) {
                handleCloseDealBatch(data)
            }
        }

    private val closeDealBatchListener: ChannelEventHandler<CloseDealBatchData> =
        object : ChannelEventHandler<CloseDealBatchData>(
            BinaryOptionsChannel.closed,
        ) {
            override fun handle(data: CloseDealBatchData) {
                handleCloseDealBatch(data)
            }
        }

    init {
        startDealSubscriptions()
    }

    private fun handleCloseDealBatch(data: CloseDealBatchData) {
        val listCloseDeal = mutableListOf<BinDeal>()
        // Milliseconds are dropped so the expiry can equal deals' finishedAt values compared in
        // matchesExpiredDeal.
        val expireTime = DateUtils2.truncateMillis(data.finishedAt)
        // With no cached deals for this ric, the event is ignored and no callback fires.
        val deals: Map<String, Deal> = dealsByRic[data.ric] ?: return
        // Status and win are written onto the cached deal objects themselves, so every matched
        // deal is changed, even one later left out by account type.
        deals.values
            .asSequence()
            .filterIsInstance<BinDeal>()
            .filter { deal -> matchesExpiredDeal(expireTime, data, deal) }
            .forEach { deal ->
                updateDealStatus(deal, data, expireTime)
                updateDealWinAmount(deal, data)
                if (accountTypeManager.isAccountTypeAllowed(deal.dealType)) {
                    listCloseDeal.add(deal)
                }
            }
        // The list callback fires only when at least one deal passed the account-type check.
        if (listCloseDeal.isNotEmpty()) {
            dealsListCallback?.invoke(listCloseDeal)
        }
    }

    /**
     * Overrides the cache's selection so that only deals the account manager accepts for the
     * current account are returned.
     */
    override fun selectDeals(dealsById: Map<String, Deal>): Sequence<Deal> =
        dealsById.values.asSequence().filter(accountTypeManager::filterDealForCurrentAccount)
}
