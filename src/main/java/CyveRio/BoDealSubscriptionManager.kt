/*
 * Supplies the shared deal subscription base with binary-option deals. The base is given the
 * account types demo, real and free, and calls fetchBatch to load active deals over REST and
 * isEventDealsAvailable to decide, from the currently available trading tools, whether these deals
 * apply.
 */
package CyveRio

import kotlinx.coroutines.CoroutineScope
import accounts.AccountManager
import app.cookies.TradingApiServices
import app.domain.trading.TradingToolsAvailabilityMonitor
import websockets.WebSockets
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import filters.DealsFilter
import net.ellazo.client.await
import trading.deals.DealSubscriptionManager

/**
 * Binary Options-specific deal subscription manager.
 * Uses the BO trades REST API for the demo, real and free account types.
 */
internal class BoDealSubscriptionManager constructor(
    scope: CoroutineScope,
    dealsFilter: DealsFilter<BinDeal>,
    accountTypeManager: AccountManager,
    webSocketClient: WebSockets,
    tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
    private val apiServiceProvider: TradingApiServices,
    private val dealMapper: DealMapper
) : DealSubscriptionManager(
    scope,
    dealsFilter,
    setOf("demo", "real", "free"),
    tradingToolsAvailabilityUseCase,
    accountTypeManager,
    dealMapper,
    webSocketClient
) {
    override suspend fun fetchBatch(
        accountType: String,
        batchKey: String?
    ): Pair<List<Deal>, String?> {
        // Suspends on await until the active-deals request for this account type returns.
        val response = apiServiceProvider.boTradesApiService
            .getActiveTradeDeals(accountType)
            .await()
        // The mapped deals and the response's batch key are returned as a pair; the key may be
        // null and is passed on unchanged.
        return dealMapper.map(response.data.deals) to response.data.batchKey
    }

    /**
     * True only when OPTION is in the set, whatever other tools it holds.
     */
    override fun isEventDealsAvailable(availableTradingTools: Set<Config.TradingTool>): Boolean {
        return availableTradingTools.contains(Config.TradingTool.OPTION)
    }
}
