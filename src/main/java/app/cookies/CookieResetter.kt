/*
 * Splash step that wipes every WebView cookie. A failure is logged rather than thrown, so startup
 * goes on without the reset. Factory hands out new instances through the provider contract.
 */
package app.cookies

import SeltaRia.SplashStep
import android.webkit.CookieManager
import diagnostics.Diagnostics
import app.core.functional.ProviderContracts
import java.util.concurrent.CancellationException

/**
 * Clears all WebView cookies.
 */
class CookieResetter : SplashStep {

    override suspend fun execute() {
        try {
            // A null callback means no notice is sent when the removal finishes.
            CookieManager.getInstance().removeAllCookies(null)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller still sees the coroutine stop; catching it as
            // a failure would hide it.
            throw e
        } catch (t: Throwable) {
            // Any other error is only logged, tagged with the class name.
            Diagnostics.logger.log(IllegalStateException("${this::class.simpleName}: reset failed", t))
        }
    }

    /**
     * Provider that creates [CookieResetter] instances.
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
    object Factory : ProviderContracts.Provider<CookieResetter> {
        @JvmStatic
        fun newInstance(): CookieResetter = CookieResetter()

        @JvmStatic
        fun create(): ProviderContracts.Provider<CookieResetter> = this

        override fun invoke(): CookieResetter = newInstance()
    }
}
