/*
 * Loads binary-option history deals through the trades REST service for the shared history loader.
 * fetchBatch serves the loader's paging with the caller's ric, status, account type and batch key.
 * fetchCompletedDemoDeals is a separate one-shot query.
 */
package CyveRio

import accounts.AccountManager
import app.cookies.TradingApiServices
import com.lorremex.trading.data.rest.api.response.BoDealsResponse
import history.deals.HistoryDealsLoader
import net.ellazo.client.await

/**
 * Transport adapter for Binary Options history deals API.
 */
class BoDealsRemoteSource constructor(
    accountTypeManager: AccountManager,
    private val apiServiceProvider: TradingApiServices
) : HistoryDealsLoader<BoDealsResponse>(accountTypeManager) {

    /**
     * Sends no ric and no batch key, so the completed demo deals are not narrowed to one
     * instrument; only limit comes from the caller.
     */
    suspend fun fetchCompletedDemoDeals(limit: Int): BoDealsResponse {
        return apiServiceProvider.boTradesApiService.getDeals(
            ric = null,
            status = "completed",
            accountType = "demo",
            batchKey = null,
            limit = limit
        ).await()
    }

    override suspend fun fetchBatch(
        ric: String?,
        limit: Int,
        status: String,
        accountType: String,
        batchKey: String?
    ): BoDealsResponse {
        return apiServiceProvider.boTradesApiService.getDeals(
            ric = ric,
            status = status,
            accountType = accountType,
            batchKey = batchKey,
            limit = null
        ).await()
    }
}
