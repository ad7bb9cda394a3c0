/*
 * Two loaders fill in HistoryDealsLoader's fetchBatch, one for CFD deals and one for range deals.
 * Each fetch is a single request for one batch of closed deals, awaited and returned as that
 * service's own response type; the base class supplies the arguments.
 */
package history.deals

import accounts.AccountManager
import app.cookies.TradingApiServices
import com.lorremex.trading.data.rest.api.response.CfdDealsResponse
import com.lorremex.trading.data.rest.api.response.RoDealsResponse
import net.ellazo.client.await

/** The closed CFD deals of the current account, in batches. */
class CfdHistoryDealsLoader(
    accountTypeManager: AccountManager,
    private val apiServiceProvider: TradingApiServices,
) : HistoryDealsLoader<CfdDealsResponse>(accountTypeManager) {

    /**
     * Hands all five arguments to the CFD service in the order they arrive.
     */
    override suspend fun fetchBatch(ric: String?, limit: Int, status: String, accountType: String, batchKey: String?): CfdDealsResponse =
        apiServiceProvider.cfdDealsHistoryApiService.getCfdDeals(ric, limit, status, accountType, batchKey).await()
}

/** The closed range (DRT) deals, in batches. */
class RoHistoryDealsLoader(
    accountTypeManager: AccountManager,
    private val apiServiceProvider: TradingApiServices,
) : HistoryDealsLoader<RoDealsResponse>(accountTypeManager) {

    /**
     * The range service takes its arguments in another order, with status and batchKey before
     * limit, so they are rearranged here.
     */
    override suspend fun fetchBatch(ric: String?, limit: Int, status: String, accountType: String, batchKey: String?): RoDealsResponse =
        apiServiceProvider.dealsApiService.getRoDeals(ric, status, batchKey, limit).await()
}
