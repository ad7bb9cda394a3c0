/*
 * Sends the user id and the names of user actions to Crashlytics as log lines. Event parameters
 * are dropped, and names are always built with the plain join.
 */
package analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorremex.trading.common.analitycs.EventNameJoiner
import com.lorremex.trading.common.analitycs.NoOpAnalyticsTracker

class CrashlyticsAnalyticsProvider : NoOpAnalyticsTracker() {

    companion object {}

    override fun assetName(eventNameParts: List<String>, isFirst: Boolean): String {
        return EventNameJoiner.join(eventNameParts)
    }

    override fun setUserId2(id: String?) {
        super.setUserId2(id)
        // A null id is sent as an empty string.
        FirebaseCrashlytics.getInstance().setUserId(id ?: "")
    }

    override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) {
        FirebaseCrashlytics.getInstance().log("USER_ACTION event - $eventName")
    }
}
