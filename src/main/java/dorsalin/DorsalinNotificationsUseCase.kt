package dorsalin

import com.lorremex.trading.common.analitycs.AppAnalytics
import notifications.NotificationData

/** Handles the silent pushes that Dorsalin hands the app: each is reported to analytics with its campaign. */
class DorsalinNotificationsUseCase(
    private val appAnalytics: AppAnalytics,
    mapper: DorsalinNotificationMapper = DorsalinNotificationMapper(),
    repository: DorsalinNotificationsRepository = DorsalinNotificationsRepository(),
) {

    fun process(attributes: Map<String, Any?>) {
        appAnalytics.trackSilentPushReceived(attributes["campaign_id"]?.toString())
    }

    /** A push's popup on the trading screen was seen; the popup data carries no campaign. */
    fun trackShown(data: NotificationData) {
        appAnalytics.trackSilentPushToastShown(null)
    }

    /** A push's popup was tapped; its link is the asset it names (none: empty). */
    fun trackClick(data: NotificationData) {
        appAnalytics.trackSilentPushToastTap(null, data.ric.orEmpty())
    }
}
