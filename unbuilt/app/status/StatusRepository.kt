package app.status

import app.cookies.ApiServices
import app.loading.AppLoadingLogger
import com.lorremex.trading.data.types.status.StatusData
import com.lorremex.trading.data.types.status.StatusSystem
import net.ellazo.client.coroutines.requestUrl

class StatusRepository(
    private val apiServiceProvider: ApiServices.TradingApiServices,
    private val appLoadingLogger: AppLoadingLogger
) {
    /**
     * Uses the unauthorized status service, so this call works without a signed-in session;
     * currencyIso is passed through unchanged.
     */
    suspend fun getSystemStatus(currencyIso: String): StatusSystem {
        return requestUrl(
            apiServiceProvider.unauthorizedStatusesSystemApiService.getStatusSystem(
                currencyIso
            ), appLoadingLogger
        ).data
    }

    /**
     * Uses the authorized status service, unlike getSystemStatus, so it needs a signed-in session.
     */
    suspend fun getStatusData(): StatusData {
        return requestUrl(
            apiServiceProvider.authorizedStatusesSystemApiService.getStatus(),
            appLoadingLogger
        ).data
    }
}
