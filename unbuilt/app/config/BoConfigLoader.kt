package app.config

import app.cookies.TradingApiServices
import app.logging.LoadingLogger
import app.network.requestUrl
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
        apiServiceProvider.boApiService.boConfig()
            .requestUrl(appLoadingLogger).data
}
