/*
 * Sends events and user property changes to a click-stream tracker, adding an app id and version
 * to every payload. Property updates are checked against an in-memory map of last sent values.
 * Only a changed value is recorded and then sent as a user_property_changed event on the scope's
 * IO dispatcher. Reset empties the map, so each property is sent again afterwards.
 */
package analytics

import kotlinx.coroutines.Dispatchers
import android.content.Context
import app.channel.ChannelNameProvider
import analytics.clickstream.ClickStreamTracker
import com.google.gson.Gson
import com.lorremex.trading.common.analitycs.EventNameJoiner
import com.lorremex.trading.common.analitycs.NoOpAnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickStreamAnalyticsProvider(
    context: Context,
    private val gson: Gson,
    private val scope: CoroutineScope,
    private val clickStreamAnalytics: ClickStreamTracker,
) : NoOpAnalyticsTracker() {

    companion object {}

    private val userProperties = mutableMapOf<String, Any>()
    private val defaultParams: Map<String, Any> = mapOf(
        "app_id" to ChannelNameProvider.getChannel(context),
        "version" to "8.2.0",
    )

    override fun assetName(eventNameParts: List<String>, isFirst: Boolean): String {
        if (isFirst) {
            return EventNameJoiner.joinFirst(eventNameParts)
        }
        return EventNameJoiner.join(eventNameParts)
    }

    override fun trackPropertyValues(name: String, values: List<Any>) {
        performIfPropertyChangedAsync(name, values) {
            // The list is sent as a JSON string. The map compares lists by content, so an equal
            // list is skipped.
            val params = defaultParams + (name to gson.toJson(values))
            clickStreamAnalytics.trackEvent("user_property_changed", params)
        }
    }

    override fun trackProperty(name: String, value: Any) {
        performIfPropertyChangedAsync(name, value) {
            val params = defaultParams + (name to value)
            clickStreamAnalytics.trackEvent("user_property_changed", params)
        }
    }

    override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) {
        // With Map plus, keys on the right win, so an app_id or version in the event parameters is
        // replaced by the default.
        clickStreamAnalytics.trackEvent(eventName, eventParameters + defaultParams)
    }

    override suspend fun reset() {
        userProperties.clear()
    }

    // Runs the action only when the property value differs from the last one recorded.
    private fun performIfPropertyChangedAsync(name: String, value: Any, action: CoroutineScope.() -> Unit) {
        // The value is stored before the send is launched, so an identical call right after is
        // skipped even if the first send has not run yet. Example: trackProperty("x", 1) twice
        // sends one event.
        if (userProperties[name] != value) {
            userProperties[name] = value
            scope.launch(Dispatchers.IO, block = action)
        }
    }
}
