package app.config

import app.cookies.TradingApiServices
import app.logging.LoadingLogger
import app.network.requestUrl
import com.lorremex.trading.data.types.AuthConfig

class AuthConfigRepository(
    private val apiServiceProvider: TradingApiServices,
    private val appLoadingLogger: LoadingLogger
)   {

    /**
     * Fetch auth config
     * @return [AuthConfig]
     */
    suspend fun fetchAuthConfig(): AuthConfig? =
        apiServiceProvider.unauthorizedPassportApiService.authConfig()
            .requestUrl(appLoadingLogger).data
}
