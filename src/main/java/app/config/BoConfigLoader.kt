/*
 * Fetches the BO configuration from the BO API service and returns only the response data, or
 * null.
 */
package app.config

import app.cookies.TradingApiServices
import tracking.RequestTracker
import net.ellazo.client.await
import com.lorremex.trading.data.rest.api.response.BoConfig

/**
 * The request tracker is passed to await for the fetch.
 */
class BoConfigLoader(
    private val apiServiceProvider: TradingApiServices,
    private val appLoadingLogger: RequestTracker
)   {

    /**
     * Fetch bo config
     * @return [BoConfig]
     */
    suspend fun fetchBoConfig(): BoConfig? =
        apiServiceProvider.boApiService.getBoConfig()
            .await(appLoadingLogger).data
}
