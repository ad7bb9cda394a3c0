/*
 * Fetches the auth configuration through the unauthorized passport API service and returns only
 * the response data, which can be null.
 */
package app.config

import app.cookies.TradingApiServices
import tracking.RequestTracker
import net.ellazo.client.await
import com.lorremex.trading.data.types.AuthConfig

/**
 * The tracker is handed to await instead of being called directly.
 */
class AuthConfigRepository(
    private val apiServiceProvider: TradingApiServices,
    private val appLoadingLogger: RequestTracker
)   {

    /**
     * Fetch auth config
     * @return [AuthConfig]
     */
    suspend fun fetchAuthConfig(): AuthConfig? =
        apiServiceProvider.unauthorizedPassportApiService.getAuthConfig()
            .await(appLoadingLogger).data
}
