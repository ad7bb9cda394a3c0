/*
 * Forwards only the user id to Clarity, while property, event and flush calls are accepted and
 * dropped; event names are joined with an underscore separator.
 */
package analytics

import com.lorremex.trading.common.analitycs.AnalyticsTracker
import com.lorremex.trading.common.analitycs.EventNameJoiner
import com.microsoft.clarity.Clarity

class ClarityTracker : AnalyticsTracker {

    override fun assetName(eventNameParts: List<String>, isFirst: Boolean): String =
        EventNameJoiner.join(eventNameParts, "_")

    override fun setUserId2(userId: String?) {
        Clarity.setCustomUserId(userId)
    }

    /**
     * These three methods and flush do nothing, so nothing but the user id reaches Clarity.
     */
    override fun trackProperty(name: String, value: Any) = Unit

    override fun trackPropertyValues(name: String, values: List<Any>) = Unit

    override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) = Unit

    override suspend fun flush() = Unit

    companion object
}
