/*
 * Loads one batch of BO deals from the REST service for the tournament the account manager reports
 * as current, supplying the batch step of HistoryDealsLoader.
 */
package deals.feed

import accounts.AccountManager
import app.cookies.TradingApiServices
import com.lorremex.trading.data.rest.api.response.BoDealsResponse
import history.deals.HistoryDealsLoader
import net.ellazo.client.await

/**
 * Fetches BO deal batches from the REST API for the current tournament.
 */
class BoDealsBatchFetcher(
    private val accountTypeManager: AccountManager,
    private val apiServiceProvider: TradingApiServices
) : HistoryDealsLoader<BoDealsResponse>(accountTypeManager) {

    override suspend fun fetchBatch(
        ric: String?,
        limit: Int,
        status: String,
        accountType: String,
        batchKey: String?,
    ): BoDealsResponse {
        // Read on each call rather than stored, so every batch uses whichever tournament is
        // current when it runs.
        val tournamentId = accountTypeManager.currentTournamentId
        return apiServiceProvider.boTradesApiService.getDealsByTournament(
            ric,
            status,
            accountType,
            tournamentId,
            batchKey
        ).await()
    }
}
