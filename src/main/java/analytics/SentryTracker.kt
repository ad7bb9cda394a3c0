/*
 * Records each event as a Sentry breadcrumb with type user_event and category user, and passes
 * user id changes to the injected user id setter after the base class handles them.
 */
package analytics

import com.lorremex.trading.common.analitycs.EventNameJoiner
import com.lorremex.trading.common.analitycs.NoOpAnalyticsTracker
import io.sentry.Breadcrumb
import io.sentry.Sentry
import monitoring.SentryUserIdSetter as SentryUserRepository

class SentryTracker(private val sentryUserRepository: SentryUserRepository) : NoOpAnalyticsTracker() {

    override fun assetName(eventNameParts: List<String>, isFirst: Boolean): String =
        EventNameJoiner.join(eventNameParts)

    override fun setUserId2(userId: String?) {
        super.setUserId2(userId)
        sentryUserRepository.setUserId(userId)
    }

    override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) {
        Breadcrumb(eventName).apply {
            type = "user_event"
            category = "user"
            // Null parameter values are skipped, so their keys do not appear in the breadcrumb
            // data.
            eventParameters.forEach { (key, value) ->
                if (value != null) {
                    setData(key, value)
                }
            }
            // Added last, after type, category and data are set.
            Sentry.addBreadcrumb(this)
        }
    }

    companion object
}
