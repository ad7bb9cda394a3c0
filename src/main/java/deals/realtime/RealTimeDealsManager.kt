/*
 * Keeps cached real-time range deals (DrtDeal) in step with a Phoenix websocket channel while the
 * DRT trading tool is available. Construction starts collecting the availability flow in the given
 * scope, and each emission attaches both channel handlers when DRT is present or detaches them
 * when it is not. Reply events are parsed with Gson, mapped and passed to the single-deal
 * callback. Close-batch events settle the cached deals for the event's ric and report the allowed
 * ones together as one list.
 */
package deals.realtime

import accounts.AccountManager
import app.cookies.TradingApiServices
import app.datetime.DateUtils2
import app.domain.trading.TradingToolsAvailabilityMonitor
import phoenix.PhoenixChannels
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import websockets.WebSockets
import com.google.gson.Gson
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.deal.BoDealData
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import com.lorremex.trading.data.types.deal.DealStatus
import com.lorremex.trading.data.types.deal.DrtDeal
import com.lorremex.trading.data.types.deal.RoDealsData
import com.lorremex.trading.data.websockets.phoenix.response.BaseReplyPayload
import com.lorremex.trading.data.websockets.phoenix.response.CloseDealBatchData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.ellazo.client.await
import trading.deals.DealCache
import trading.deals.filterDealForCurrentAccount
import java.util.Date

internal class RealTimeDealsManager(
    private val scope: CoroutineScope,
    private val accountTypeManager: AccountManager,
    private val apiServiceProvider: TradingApiServices,
    private val tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
    private val dealMapper: DealMapper,
    private val webSocketClient: WebSockets,
    private val gson: Gson
) : DealCache<DrtDeal>() {

    private val dealUpdateSubscriber =
        object : ChannelEventHandler<BaseReplyPayload>(PhoenixChannels.BinaryOptionsChannel.replyEvent) {
            // Only replies whose status is "ok" are handled, and a mapped result that is not a
            // DrtDeal is dropped without calling the callback.
            override fun handle(data: BaseReplyPayload) {
                if (data.status == "ok") {
                    val dealData = gson.fromJson(data.response, BoDealData::class.java)
                    val deal = dealMapper.map(dealData!!) as? DrtDeal
                        ?: return
                    dealCallback?.invoke(deal)
                }
            }
        }

    private val closeDealBatchSubscriber =
        object : ChannelEventHandler<CloseDealBatchData>(PhoenixChannels.BinaryOptionsChannel.closeDealBatch) {
            override fun handle(data: CloseDealBatchData) {
                closeMatchingDeals(data)
            }
        }

    /**
     * Property initialisers and init blocks run in declaration order, so both handler properties
     * above already exist when availability collection begins and may attach them.
     */
    init {
        observeTradingToolsAvailability()
    }

    private fun observeTradingToolsAvailability() {
        tradingToolsAvailabilityUseCase.availableTools
            .onEach(::manageEventDealsSubscription)
            .launchIn(scope)
    }

    /**
     * If DRT is missing from the tools computed at call time, this returns an empty list and a
     * null batch key with no request; otherwise it loads active deals in one request and pairs the
     * mapped deals with the response's batch key.
     */
    override suspend fun fetchBatch(accountType: String, batchKey: String?): Pair<List<Deal>, String?> {
        val currentTools = tradingToolsAvailabilityUseCase.computeAvailableTools()
        val drtEnabled = hasDrtTool(currentTools)
        if (!drtEnabled) return emptyList<Deal>() to null

        val response = apiServiceProvider.dealsApiService.getActiveRoDeals(null).await()
        val data = response.data as RoDealsData
        return dealMapper.map(data.deals) to data.batchKey
    }

    /**
     * Only deals that pass filterDealForCurrentAccount are exposed from the inherited map.
     */
    override fun selectDeals(dealsById: Map<String, DrtDeal>): Sequence<DrtDeal> =
        dealsById.values.asSequence().filter(accountTypeManager::filterDealForCurrentAccount)

    private fun manageEventDealsSubscription(availableTradingTools: Set<Config.TradingTool>) {
        if (hasDrtTool(availableTradingTools)) subscribeDealUpdates() else unsubscribeAll()
    }

    private fun subscribeDealUpdates() {
        webSocketClient.addListener(dealUpdateSubscriber)
        webSocketClient.addListener(closeDealBatchSubscriber)
    }

    private fun unsubscribeAll() {
        webSocketClient.removeListener(closeDealBatchSubscriber)
        webSocketClient.removeListener(dealUpdateSubscriber)
    }

    /**
     * Looks up deals by the event's ric in the inherited dealsByRic map; an unknown ric or no
     * matches leaves closedList empty, so the list callback is not called.
     */
    private fun closeMatchingDeals(data: CloseDealBatchData) {
        val closedList = ArrayList<DrtDeal>()
        val finishedTs = DateUtils2.truncateMillis(data.finishedAt)

        dealsByRic[data.ric]?.values
            ?.asSequence()
            ?.filter { matchesCloseEvent(finishedTs, data, it) }
            ?.forEach { deal ->
                updateDealStatus(deal)
                // This must follow updateDealStatus, because the payout is chosen from the status
                // that call has just set.
                setWinFromClosedEvent(deal, data)
                // Every matching deal has its status and payout updated, but only deals whose
                // dealType the account allows are reported.
                if (accountTypeManager.isAccountTypeAllowed(deal.dealType)) {
                    closedList.add(deal)
                }
            }

        if (closedList.isNotEmpty()) {
            dealsListCallback?.invoke(closedList)
        }
    }

    /**
     * A deal matches if its finish time equals the truncated event time or its uuid equals the
     * event's uuid.
     */
    private fun matchesCloseEvent(finishedTs: Date, data: CloseDealBatchData, deal: DrtDeal): Boolean =
        deal.finishedAt == finishedTs || deal.uuid == data.uuid

    private fun updateDealStatus(deal: DrtDeal) {
        deal.dealStatusRealTimeCalculated = calculateDealStatus(deal)
    }

    private fun setWinFromClosedEvent(deal: DrtDeal, data: CloseDealBatchData) {
        deal.winFromClosedEvent = when (deal.dealStatusRealTimeCalculated) {
            // For example, a won deal whose event carries no win amount falls back to
            // deal.payment, a lost one to 0, and a tie returns the staked amount.
            DealStatus.WON -> data.win ?: deal.payment
            DealStatus.LOST -> data.win ?: 0L
            DealStatus.TIE -> deal.amount
            else -> error("Unexpected status: ${deal.dealStatusRealTimeCalculated}")
        }
    }

    // A rate exactly on a range bound is a tie; strictly inside the range wins.
    private fun calculateDealStatus(deal: DrtDeal): DealStatus {
        val rate = deal.dealRate
        return when {
            rate == deal.rangeLowRate || rate == deal.rangeHighRate -> DealStatus.TIE
            // With bounds 1.10 and 1.20, a rate of 1.15 is WON, 1.20 is TIE and 1.25 is LOST.
            rate in deal.rangeLowRate..deal.rangeHighRate -> DealStatus.WON
            else -> DealStatus.LOST
        }
    }

    /**
     * The outcome depends only on whether DRT is in the set, so an empty set counts as
     * unavailable.
     */
    private fun hasDrtTool(trading: Set<Config.TradingTool>): Boolean = Config.TradingTool.DRT in trading
}
