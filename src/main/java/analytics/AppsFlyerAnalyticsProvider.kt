/*
 * Forwards events and the customer user id to the injected AppsFlyer SDK instance, whose log level
 * is set from the log config at construction. Event names are built from their parts by the shared
 * joiner, which has a separate join for the first part.
 */
package analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.lorremex.trading.common.analitycs.EventNameJoiner
import com.lorremex.trading.common.analitycs.NoOpAnalyticsTracker
import diagnostics.LogConfig

class AppsFlyerAnalyticsProvider(
    logConfig: LogConfig,
    private val context: Context,
    private val appsFlyer: AppsFlyerLib,
) : NoOpAnalyticsTracker() {

    companion object {
        /**
         * Uses the global AppsFlyer instance, not an injected one, so it can be called without a
         * provider object.
         */
        fun updateUninstallToken(context: Context, token: String) {
            AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
        }
    }

    init {
        appsFlyer.setLogLevel(logConfig.logLevel())
    }

    override fun assetName(eventNameParts: List<String>, isFirst: Boolean): String {
        if (isFirst) {
            return EventNameJoiner.joinFirst(eventNameParts)
        }
        return EventNameJoiner.join(eventNameParts)
    }

    override fun setUserId2(id: String?) {
        appsFlyer.setCustomerUserId(id)
    }

    override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) {
        appsFlyer.logEvent(context, eventName, eventParameters)
    }
}
