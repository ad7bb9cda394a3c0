/*
 * Supplies tournament deals to the shared deal subscription logic. The parent is given the single
 * "tournament" account type at construction. This subclass adds the REST fetch of active deals,
 * mapped into Deal objects, and the rule for when tournament deals count as available.
 */
package deals.feed

import accounts.AccountManager
import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.BoDealsData
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import filters.DealsFilter
import trading.deals.DealSubscriptionManager
import net.ellazo.client.await
import kotlinx.coroutines.CoroutineScope
import tournaments.TournamentsAvailabilityConfig
import app.domain.trading.TradingToolsAvailabilityMonitor
import websockets.WebSockets

internal class TournamentDealsFeed(scope: CoroutineScope,
                                   dealsFilter: DealsFilter<BinDeal>,
                                   tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
                                   accountTypeManager: AccountManager,
                                   webSocketClient: WebSockets,
                                   private val dealMapper: DealMapper,
                                   private val apiServiceProvider: TradingApiServices,
                                   private val tournamentsAvailabilityConfig: TournamentsAvailabilityConfig
) : DealSubscriptionManager(scope,
                            dealsFilter,
                            setOf("tournament"),
                            tradingToolsAvailabilityUseCase,
                            accountTypeManager,
                            dealMapper,
                            webSocketClient) {

    /**
     * Requests active deals for the account type, maps the raw deals in the response data through
     * dealMapper, and pairs the list with the response's batch key, which may be null.
     */
    override suspend fun fetchBatch(
        accountType: String,
        batchKey: String?
    ): Pair<List<Deal>, String?> {
        val dealsResponse = apiServiceProvider
            .boTradesApiService
            .getActiveTradeDeals(accountType)
            .await()
        val dealsData: BoDealsData = dealsResponse.data
        val deals = dealMapper.map(dealsData.deals)
        return deals to dealsData.batchKey
    }

    /**
     * Holds the same single value as the set passed to the parent constructor, so change both
     * together.
     */
    override fun accountTypes(): Set<String> = setOf("tournament")

    /**
     * True only when OPTION is present and the tournaments config reports availability; a set with
     * OPTION while the config is off gives false. Because of && short-circuiting, the config is
     * queried only when OPTION is present.
     */
    override fun isEventDealsAvailable(availableTradingTools: Set<Config.TradingTool>): Boolean {
        return availableTradingTools.contains(Config.TradingTool.OPTION) &&
                tournamentsAvailabilityConfig.isAvailable()
    }
}
