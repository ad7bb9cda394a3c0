package dorsalin

import com.lorremex.trading.common.analitycs.AppAnalytics

/** Handles the silent pushes that Dorsalin hands the app: each is reported to analytics with its campaign. */
class DorsalinNotificationsUseCase(private val appAnalytics: AppAnalytics) {

    fun process(attributes: Map<String, Any?>) {
        appAnalytics.trackSilentPushReceived(attributes["campaign_id"]?.toString())
    }
}
