/*
 * Fetches the bundle list from the remote static API on the IO dispatcher, wrapping any request
 * failure in a private Error.
 */
package app.updater

import app.cookies.TradingApiServices
import app.remote.api.VersionInfoApi
import com.lorremex.trading.data.types.BundlesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

class VersionInfoLoader(private val apiServiceProvider: TradingApiServices) {
    suspend fun fetchBundles(): BundlesResponse {
        return withContext(Dispatchers.IO) {
            try {
                apiServiceProvider.getMobileStaticApiService().getVersionInfoJson().await()
            } catch (e: Throwable) {
                // Any failure of the request is wrapped into an Error
                throw VersionLoadError(e)
            }
        }
    }

    /**
     * As an Error, not an Exception, it escapes handlers that catch only Exception;
     * ApplicationUpdater.refresh catches Throwable, clears its strategy and rethrows it.
     */
    private class VersionLoadError(cause: Throwable) : Error(cause)
}
