/*
 * Base for event-only trackers: user id, property and flush calls are accepted and ignored.
 */
package com.lorremex.trading.common.analitycs

abstract class NoOpAnalyticsTracker : AnalyticsTracker {
    override fun trackPropertyValues(name: String, values: List<Any>) = Unit
    override fun trackProperty(name: String, value: Any) = Unit
    override fun setUserId2(id: String?) = Unit
    override suspend fun flush() = Unit
}
