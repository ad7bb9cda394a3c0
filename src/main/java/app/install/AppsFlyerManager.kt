/*
 * Wraps the attribution SDK: it starts the SDK at most once and passes its callbacks to listeners
 * registered here. initialize subscribes deep links to dispatchDeepLink, inits the SDK with
 * conversionListener, and starts it from the session-ready callback. Conversion data and deep-link
 * results go to the listeners present when each callback fires. Listeners added later do not get
 * earlier results. Failures go to ErrorReporter.
 */
package app.install

import android.content.Context
import reporting.ErrorReporter
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.AppsFlyerConversionListener
import com.appsflyer.share.attribution.AppsFlyerRequestListener
import com.appsflyer.share.deeplink.DeepLinkResult

class AppsFlyerManager(

        private val appsFlyerRequestErrorMapper: ErrorFactory
) {
    /**
     * Insertion-ordered sets, so the same lambda instance added twice is notified once. Nothing
     * removes listeners.
     */
    private val conversionListeners = mutableSetOf<(Map<String, Any>) -> Unit>()
    private val deepLinkListeners = mutableSetOf<(DeepLinkResult) -> Unit>()

    /**
     * Set before any SDK call, so a second initialize call does nothing.
     */
    private var initialized: Boolean = false

    private val conversionListener = object : AppsFlyerConversionListener {
        // Only the report is made here, and conversion listeners are not called on failure.
        override fun onConversionDataFail(errorMessage: String) =
                ErrorReporter.report(Throwable(String.format(LOAD_CONVERSION_DATA_FAILED_MESSAGE_API, errorMessage)))

        override fun onConversionDataSuccess(conversionData: Map<String, Any>) =
                notifyConversionListeners(conversionData)
    }

    private val requestListener = object : AppsFlyerRequestListener {
        override fun onSuccess() = Unit
        // The mapper turns the code and message into a throwable that is reported. Success is
        // ignored.
        override fun onError(code: Int, failure: String) = appsFlyerRequestErrorMapper.create(code, failure).let(ErrorReporter::report)
    }

    private fun dispatchDeepLink(deepLinkResult: DeepLinkResult) {
        // The error is reported, but listeners still receive the same result, so they must check
        // its error themselves.
        deepLinkResult.error?.let {
            ErrorReporter.report(Throwable(String.format(LOAD_FAILED_API, it)))
        }

        deepLinkListeners.forEach { listener -> listener(deepLinkResult) }
    }

    private fun notifyConversionListeners(conversionData: Map<String, Any>) =
            conversionListeners.forEach { it(conversionData) }

    fun addDeepLinkListener(listener: (DeepLinkResult) -> Unit) {
        deepLinkListeners.add(listener)
    }

    fun initialize(context: Context) {
        if (!initialized) {
            initialized = true

            val lib = AppsFlyerLib.getInstance()

            with(lib) {
                subscribeForDeepLink(::dispatchDeepLink)
                init("YOUR_APPSFLYER_DEV_KEY", conversionListener, context)
                // The start call is made inside this callback, so requestListener only hears about
                // that start request.
                registerSessionReadyListener { lib.start(requestListener) }
            }
        }
    }

    fun addConversionListener(listener: (Map<String, Any>) -> Unit) {
        conversionListeners.add(listener)
    }

    companion object {
        private const val LOAD_FAILED_API = "Failed install attribution data loading with message: %s"
        private const val LOAD_CONVERSION_DATA_FAILED_MESSAGE_API = "Failed install conversion data loading with message: %s"
    }
}
