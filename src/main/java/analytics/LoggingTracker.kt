/*
 * Writes each user id change and each event to the debug log through Diagnostics, and leaves the
 * other tracker calls to the no-op base class.
 */
package analytics

import android.util.Log
import com.lorremex.trading.common.analitycs.EventNameJoiner
import com.lorremex.trading.common.analitycs.NoOpAnalyticsTracker
import diagnostics.Diagnostics

class LoggingTracker : NoOpAnalyticsTracker() {

    override fun assetName(eventNameParts: List<String>, isFirst: Boolean): String =
        EventNameJoiner.join(eventNameParts)

    /**
     * Only logs; unlike the other trackers here, the base setUserId2 is not called.
     */
    override fun setUserId2(userId: String?) {
        Diagnostics.log(Log.DEBUG, LoggingTracker::class.java, "ANALYTICS: setUserId($userId)")
    }

    override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) {
        Diagnostics.log(Log.DEBUG, LoggingTracker::class.java, buildString {
            append("ANALYTICS: ").append(eventName).append("(")
            // Parameters become key:value pairs joined by commas, so a=1 and b=null give
            // ANALYTICS: name(a:1, b:null).
            append(eventParameters.asSequence()
                .joinToString { (key, value) -> "$key:$value" })
            append(")")
        })
    }
}
