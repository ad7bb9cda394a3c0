/*
 * Fetches the account list from the bank API service, suspending until the response arrives.
 */
package accounts

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.Account
import tracking.RequestTracker
import net.ellazo.client.await

class AccountsFetcher(
    private val apiServiceProvider: TradingApiServices,
    private val appLoadingLogger: RequestTracker,

    ) {
    suspend fun fetchAccounts(): List<Account> {
        return apiServiceProvider.bankApiService.run {
            // Passes the tracker to await and returns only the response data.
            getAccounts().await(appLoadingLogger).data
        }
    }

}
