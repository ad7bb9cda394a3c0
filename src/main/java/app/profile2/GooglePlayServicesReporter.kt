/*
 * Checks whether Google Play services are available and records the result as the string "true" or
 * "false" under the GOOGLE_SERVICES_ENABLED analytics property.
 */
package app.profile2

import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import googleservices.help.GooglePlayServicesAvailabilityChecker

class GooglePlayServicesReporter(
    private val userEventCatcher: AnalyticsEventSender,
    private val googlePlayServicesHelper: GooglePlayServicesAvailabilityChecker,
) {
    fun report() {
        val available = googlePlayServicesHelper.isPlayServicesAvailable()
        userEventCatcher.trackProperty(
            AnalyticsEventSender.PropertyName.GOOGLE_SERVICES_ENABLED,
            available.toString()
        )
    }
}
