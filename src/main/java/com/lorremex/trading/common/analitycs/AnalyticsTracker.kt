package com.lorremex.trading.common.analitycs

/**
 * One analytics destination (Firebase, AppsFlyer, Sentry, the log...). [AnalyticsRegistry] hands
 * every event and user property to each registered tracker, which names the event in its own way.
 */
interface AnalyticsTracker {

    /** The name this tracker reports for an event made of [eventNameParts]. */
    fun assetName(eventNameParts: List<String>, isFirst: Boolean): String

    fun trackEvent(eventName: String, eventParameters: Map<String, Any?>)

    fun trackProperty(name: String, value: Any)

    fun trackPropertyValues(name: String, values: List<Any>)

    fun setUserId2(id: String?)

    /** Forgets the data collected for the current user; trackers that keep none do nothing. */
    suspend fun reset() {}

    /** Sends whatever the tracker still holds. */
    suspend fun flush()
}
