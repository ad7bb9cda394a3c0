/*
 * Wraps another AnalyticsTracker and holds back tracking calls until the tracker is switched on or
 * off. Event, property, list-property and user-id calls become SendAction values that dispatch
 * routes by state: queued while pending, forwarded while enabled, dropped while disabled. enable
 * replays the queue in arrival order and disable discards it. assetName and flush skip the gate
 * and go straight to the wrapped tracker.
 */
package analytics

import com.lorremex.trading.common.analitycs.AnalyticsTracker

class BufferedAnalyticsTracker(analyticsTracker: AnalyticsTracker) :
    AnalyticsTracker {
    private val tracker = analyticsTracker
    private var state = TrackerState.PENDING
    /**
     * Fills only while state is PENDING; enable, disable and flush all empty it.
     */
    private val pendingActions = mutableListOf<SendAction>()

    private fun dispatch(action: SendAction) {
        when (state) {
            TrackerState.PENDING -> enqueue(action)
            TrackerState.ENABLED -> action.send(tracker)
            // Calls made after disable are dropped rather than queued, so a later enable cannot
            // recover them.
            TrackerState.DISABLED -> Unit
        }
    }

    private fun enqueue(action: SendAction) {
        pendingActions += action
    }

    override fun assetName(eventNameParts: List<String>, isFirst: Boolean): String =
        tracker.assetName(eventNameParts, isFirst)

    /**
     * The queue is cleared first, so anything gathered while pending is lost for good.
     */
    fun disable() {
        pendingActions.clear()
        state = TrackerState.DISABLED
    }

    override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) {
        dispatch(SendAction.SendEvent(eventName, eventParameters))
    }

    override fun trackPropertyValues(name: String, values: List<Any>) {
        dispatch(SendAction.SendListProperty(name, values))
    }

    override fun setUserId2(id: String?) {
        dispatch(SendAction.SetUserId(id))
    }

    fun enable() {
        // The queue is replayed only when leaving PENDING; for example, three queued events are
        // sent in order, then the queue is cleared. After disable the queue is already empty, so
        // nothing is replayed.
        if (state == TrackerState.PENDING) {
            pendingActions.forEach { it.send(tracker) }
            pendingActions.clear()
        }
        state = TrackerState.ENABLED
    }

    override fun trackProperty(name: String, value: Any) {
        dispatch(SendAction.SendProperty(name, value))
    }

    /**
     * Queued actions are thrown away, not sent, before flush is passed to the wrapped tracker.
     */
    override suspend fun flush() {
        pendingActions.clear()
        tracker.flush()
    }

    /**
     * Each subtype records one call's arguments so the call can be replayed later against the
     * wrapped tracker.
     */
    private sealed interface SendAction {
        fun send(tracker: AnalyticsTracker)

        data class SendEvent(
            val eventName: String,
            val eventParameters: Map<String, Any?>,
        ) : SendAction {
            override fun send(tracker: AnalyticsTracker) {
                tracker.trackEvent(eventName, eventParameters)
            }
        }

        data class SendProperty(
            val name: String,
            val value: Any,
        ) : SendAction {
            override fun send(tracker: AnalyticsTracker) {
                tracker.trackProperty(name, value)
            }
        }

        data class SendListProperty(
            val name: String,
            val values: List<Any>,
        ) : SendAction {
            override fun send(tracker: AnalyticsTracker) {
                tracker.trackPropertyValues(name, values)
            }
        }

        data class SetUserId(val id: String?) : SendAction {
            override fun send(tracker: AnalyticsTracker) {
                tracker.setUserId2(id)
            }
        }
    }

    /**
     * Starts as PENDING; enable and disable can be called in either order.
     */
    private enum class TrackerState {
        PENDING,
        ENABLED,
        DISABLED,
    }
}
