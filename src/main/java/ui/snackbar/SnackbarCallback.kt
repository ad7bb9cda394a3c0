/*
 * Reports a snackbar's lifecycle to analytics. onShown stores the show time and sends a shown
 * event. onDismissed measures how long the snackbar stayed visible, then picks an interacted,
 * timeout or forced event and sends it with the type, the display duration and the dismiss reason.
 * The stored timestamp is the only state the two callbacks share, so onShown has to run before
 * onDismissed for the duration to mean anything.
 */
package ui.snackbar

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName as AnalyticsEvent

class SnackbarCallback(
    private val type: SnackbarType,
    private val duration: Int,
) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    companion object {
        /**
         * Turns Snackbar dismiss codes into readable names for the dismiss_event parameter; a code
         * missing from the map yields null there.
         */
        private val DISMISS_EVENT_NAMES = mapOf(
            Snackbar.Callback.DISMISS_EVENT_SWIPE to "DISMISS_EVENT_SWIPE",
            Snackbar.Callback.DISMISS_EVENT_ACTION to "DISMISS_EVENT_ACTION",
            Snackbar.Callback.DISMISS_EVENT_TIMEOUT to "DISMISS_EVENT_TIMEOUT",
            Snackbar.Callback.DISMISS_EVENT_MANUAL to "DISMISS_EVENT_MANUAL",
            Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE to "DISMISS_EVENT_CONSECUTIVE"
        )
    }

    /**
     * Wall-clock time of the latest onShown; it stays 0 until the snackbar has been shown.
     */
    private var shownTimeMillis: Long = 0L


    private fun buildEventParams(event: Int, displayDuration: Long) = mapOf(
        "snackbar_type" to type.toString(),
        "display_duration" to displayDuration,
        "dismiss_event" to DISMISS_EVENT_NAMES[event]
    )

    private fun trackEvent(eventType: AnalyticsEvent, eventParams: Map<String, Any?> = emptyMap()) {
        AnalyticsRegistry.trackEvent(eventType.eventNameParts, eventParams, false)
    }

    private fun trackDismissEvent(event: Int) {
        // With duration 4000 and 4300 ms on screen, 1 - 4000/4300 ≈ 0.07 reaches the 0.05
        // threshold, so interaction is reported; at 4100 ms it is about 0.024, and the dismiss
        // reason then decides between timeout and forced.
        val displayDuration = System.currentTimeMillis() - shownTimeMillis
        // Counted as an interaction when shown clearly longer than the configured duration
        val eventType = when {
            (1f - (duration / displayDuration.toDouble()) >= 0.05) -> AnalyticsEvent.SNACKBAR_USER_INTERACTED
            event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT -> AnalyticsEvent.SNACKBAR_TIMEOUT_DISMISS
            else -> AnalyticsEvent.SNACKBAR_FORCE_DISMISS
        }
        trackEvent(eventType, buildEventParams(event, displayDuration))
    }

    override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
        super.onDismissed(transientBottomBar, event)
        trackDismissEvent(event)
        // Detaches after the single dismissal report, so this instance does not stay registered on
        // the snackbar.
        transientBottomBar.removeCallback(this)
    }

    override fun onShown(transientBottomBar: Snackbar) {
        super.onShown(transientBottomBar)
        shownTimeMillis = System.currentTimeMillis()
        trackEvent(AnalyticsEvent.SNACKBAR_SHOWN)
    }
}
