/*
 * Sends a filtered set of analytics events to Dorsalin and identifies users there. The allowed
 * names are rebuilt from a fixed list on creation and whenever remote config changes, and events
 * are sent only from non-debuggable builds.
 */
package analytics

import android.content.Context
import app.channel.isNotDebuggable
import app.remoteconfig.RemoteConfig
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.PropertiesList
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.EventNameJoiner
import com.lorremex.trading.common.analitycs.NoOpAnalyticsTracker
import com.lorremex.trading.models.push.DorsalinHelper

class DorsalinTracker(
    private val context: Context,
    private val remoteConfigLoader: RemoteConfig
) : NoOpAnalyticsTracker() {

    /**
     * Holds joined event names, so trackEvent callers must pass names in the same joined form to
     * match.
     */
    private var allowedEvents: Set<String> = emptySet()

    init {
        update()
        // Calling update first fills the set at construction instead of waiting for the first
        // config change.
        remoteConfigLoader.addListener(::update)
    }

    private fun isTrackable(eventName: String) =
        context.isNotDebuggable && allowedEvents.contains(eventName)

    private fun update() {
        // With extra events off, APP_SESSION_START is filtered out and only the joined APP_SIGN_UP
        // name is allowed; with them on, both names are.
        allowedEvents = trackedEvents.asSequence()
            // Excluded events are only tracked when extra events are enabled in the remote config
            .filter { event -> remoteConfigLoader.isDorsalinExtraEventsEnabled || !excludedEvents.contains(event) }
            .map { event -> assetName(event.eventNameParts, false) }
            .toSet()
    }

    override fun assetName(eventNameParts: List<String>, isFirst: Boolean): String =
        EventNameJoiner.join(eventNameParts)

    override fun setUserId2(userId: String?) {
        super.setUserId2(userId)
        // A null id is not passed to DorsalinHelper. Only the base class sees it.
        if (userId != null) {
            DorsalinHelper.identify(userId)
        }
    }

    override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) {
        if (isTrackable(eventName)) {
            // Null values become the string null, and the result is copied into a HashMap for
            // PropertiesList.
            val stringMap = eventParameters.mapValues { it.value.toString() }.toMap(hashMapOf())
            Dorsalin.trackEvent(
                properties = PropertiesList(stringMap),
                eventType = eventName
            )
        }
    }

    companion object {

        private val trackedEvents = listOf(
            AnalyticsEventSender.EventName.APP_SESSION_START,
            AnalyticsEventSender.EventName.APP_SIGN_UP
        )

        private val excludedEvents = setOf(
            AnalyticsEventSender.EventName.APP_SESSION_START
        )
    }
}
