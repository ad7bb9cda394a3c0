/*
 * Flags the first occurrence of selected analytics events. It marks each listed event as pending
 * in preferences when constructed, then tells the registry whether a tracked event is that event's
 * first send. After the first send, the pending entry is removed, so later sends of the same event
 * go out with isFirst false.
 */
package com.lorremex.trading.common.analitycs

import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName as AnalyticsEvent

class EventTracker(private val analyticsPrefs: AnalyticsPreferences) {

    companion object {
        private val trackedEvents = listOf(
            AnalyticsEvent.APP_LAUNCH,
            AnalyticsEvent.APP_SIGN_UP,
            AnalyticsEvent.APP_SESSION_START,
            AnalyticsEvent.TRADING_DEMO_DEAL_CREATE,
            AnalyticsEvent.TRADING_DEAL_CREATE,
            AnalyticsEvent.PAYMENT_OPEN,
            AnalyticsEvent.TRADING_OPEN_ASSET_SELECTOR,
            AnalyticsEvent.TRADING_CHANGE_CHART_TIMEFRAME,
            AnalyticsEvent.TRADING_CHANGE_CHART_TYPE
        )
    }

    init {
        // markPending runs for every listed event each time an EventTracker is created, before any
        // track call.
        trackedEvents.map(AnalyticsEvent::name).forEach(analyticsPrefs::markPending)
    }

    /**
     * Events outside trackedEvents are never flagged as first, whatever the preferences hold.
     */
    private fun isTrackable(eventType: AnalyticsEvent) =
        eventType in trackedEvents && analyticsPrefs.isMissing(eventType.name)

    fun track(analytics: AnalyticsRegistry, eventType: AnalyticsEvent, eventParams: Map<String, Any>) {
        // The event is always forwarded. This flag only sets isFirst on it.
        val isTrackable = isTrackable(eventType)

        analytics.trackEvent(
            eventNameParts = eventType.eventNameParts,
            eventParameters = eventParams,
            isFirst = isTrackable
        )

        // Removal happens only after trackEvent returns. If that call throws, the event stays
        // pending and the next send is still flagged as first.
        if (isTrackable) analyticsPrefs.remove(eventType.name)
    }
}
