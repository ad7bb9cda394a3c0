package app.config

import app.cookies.TradingApiServices
import tracking.RequestTracker as LoadingLogger
import net.ellazo.client.await
import com.lorremex.trading.data.rest.api.response.BoConfig

class BoConfigLoader(
    private val apiServiceProvider: TradingApiServices,
    private val appLoadingLogger: LoadingLogger
)   {

    /**
     * Fetch bo config
     * @return [BoConfig]
     */
    suspend fun fetchBoConfig(): BoConfig? =
        apiServiceProvider.boApiService.getBoConfig()
            .await(appLoadingLogger).data
}
