/*
 * Passes events, user properties and the user id to Firebase Analytics, with event name parts
 * joined by underscores. Every property and parameter value is sent as text, and reset clears the
 * collected analytics data.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorremex.trading.common.analitycs.EventNameJoiner
import com.lorremex.trading.common.analitycs.NoOpAnalyticsTracker

class FirebaseAnalyticsProvider(
    context: Context,
) : NoOpAnalyticsTracker() {

    companion object

    private val firebase = FirebaseAnalytics.getInstance(context)

    override fun assetName(eventNameParts: List<String>, isFirst: Boolean): String {
        return EventNameJoiner.join(eventNameParts, "_")
    }

    override fun trackPropertyValues(name: String, values: List<Any>) {
        // A list is sent in its toString form, e.g. listOf("a", "b") becomes "[a, b]".
        firebase.setUserProperty(name, values.toString())
    }

    override fun trackProperty(name: String, value: Any) {
        firebase.setUserProperty(name, value.toString())
    }

    override fun setUserId2(id: String?) {
        super.setUserId2(id)
        firebase.setUserId(id)
    }

    override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) {
        val bundle = Bundle().apply {
            for (entry in eventParameters) {
                // Each value is stringified, so a null parameter is sent as the text "null" rather
                // than omitted.
                putString(entry.key, entry.value.toString())
            }
        }
        firebase.logEvent(eventName, bundle)
    }

    override suspend fun reset() {
        firebase.resetAnalyticsData()
    }
}
