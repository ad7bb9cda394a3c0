package app.updater

import app.cookies.ApiServices.TradingApiServices
import app.remote.api.VersionInfoApi
import com.lorremex.trading.data.types.BundlesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

class VersionInfoLoader(private val apiServiceProvider: TradingApiServices) {
    suspend fun fetchBundles(): BundlesResponse {
        return withContext(Dispatchers.nNiFTJkQ1L9q5hTupQa0gw()) {
            try {
                VersionInfoApi.getBundles(apiServiceProvider.getMobileStaticApiService()).await()
            } catch (e: Throwable) {
                // Any failure of the request is wrapped into an Error
                throw VersionLoadError(e)
            }
        }
    }

    /**
     * Extending Error rather than Exception means handlers that catch only Exception miss failures
     * from this loader.
     */
    private class VersionLoadError(cause: Throwable) : Error(cause)
}
