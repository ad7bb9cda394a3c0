package app.config

import app.cookies.TradingApiServices
import com.lorremex.trading.data.rest.api.response.ConfigResponse
import com.lorremex.trading.data.types.Config
import net.ellazo.client.await
import tracking.RequestTracker

/**
 * Repository for configuration operations.
 *
 * Fetches the public and the private config from the API.
 *
 * @property apiServiceProvider Provider for getting API service instances
 * @property appLoadingLogger Logger handed to each request
 */
class ConfigRepository(
    private val apiServiceProvider: TradingApiServices,
    private val appLoadingLogger: RequestTracker
) {

    /**
     * Fetches the public config through the regular API service and returns only the data part of
     * the response.
     */
    suspend fun fetchConfig(): Config {
        val call = apiServiceProvider
            .apiService
            .getConfig()

        val response: ConfigResponse = call.await(appLoadingLogger)
        return response.data
    }

    /**
     * Same shape as fetchConfig, but goes through the private API service; both endpoints answer
     * with a ConfigResponse.
     */
    suspend fun fetchPrivateConfig(): Config {
        val call = apiServiceProvider
            .api()
            .getConfig()

        val response: ConfigResponse = call.await(appLoadingLogger)
        return response.data
    }
}
