/*
 * Fans each analytics call out to every tracker registered through addTracker, in insertion order;
 * with none registered, calls do nothing.
 */
package com.lorremex.trading.common.analitycs

object AnalyticsRegistry {

    private val trackers = mutableListOf<AnalyticsTracker>()

    val instance: AnalyticsRegistry get() = this

    /**
     * Each tracker derives its own event name from the parts and isFirst via assetName.
     */
    fun trackEvent(eventNameParts: List<String>, eventParameters: Map<String, Any?>, isFirst: Boolean) = trackers.forEach {
        it.trackEvent(it.assetName(eventNameParts, isFirst), eventParameters)
    }

    fun setUserProperty(name: String, value: Any) = trackers.forEach {
        it.trackProperty(name, value)
    }

    fun setUserId(value: String?) = trackers.forEach {
        it.setUserId2(value)
    }

    /**
     * Returns a copy, so callers cannot change the registered list.
     */
    fun getTrackers() = trackers.toList()

    fun setUserPropertyValues(name: String, values: List<Any>) = trackers.forEach {
        it.trackPropertyValues(name, values)
    }

    fun addTracker(tracker: AnalyticsTracker) {
        trackers.add(tracker)
    }
}
