/*
 * Fetches status data from the trading API service provider and returns only the response payload.
 * Both calls suspend until the request completes and hand the request tracker to await.
 */
package app.status

import app.cookies.TradingApiServices
import tracking.RequestTracker
import com.lorremex.trading.data.types.status.StatusData
import com.lorremex.trading.data.types.status.StatusSystem
import net.ellazo.client.await

class StatusRepository(
    private val apiServiceProvider: TradingApiServices,
    private val appLoadingLogger: RequestTracker
) {
    suspend fun getSystemStatus(currencyIso: String): StatusSystem {
        // Goes through the unauthorized service, unlike getStatusData, and forwards the currency
        // code unchanged.
        return apiServiceProvider.unauthorizedStatusesSystemApiService.getStatusGrid(
                currencyIso
            ).await(appLoadingLogger).data
    }

    suspend fun getStatusData(): StatusData {
        return apiServiceProvider.authorizedStatusesSystemApiService.getStatus()
            .await(appLoadingLogger).data
    }
}
