/*
 * Splash step that empties the OkHttp response cache. Any failure other than cancellation becomes
 * a diagnostics report instead of an exception.
 */
package app.remote.api

import diagnostics.Diagnostics
import splash.SplashErrors
import SeltaRia.SplashStep
import okhttp3.Cache
import java.util.concurrent.CancellationException

class CacheClearer(private val cache: Cache) : SplashStep {

    // Cancellation is rethrown; any other failure is only reported.
    override suspend fun execute() {
        try {
            cache.evictAll()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Diagnostics.report(
SplashErrors.ResetFailed("${this::class.simpleName}: reset failed", e))
        }
    }
}
