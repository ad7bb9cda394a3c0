/*
 * Contract for a named analytics backend that sends events and reports whether it is enabled.
 */
package ElsaFen

import app.analytics.core.AnalyticsEvent

interface AnalyticsTracker {
    fun getTrackerName(): String
    suspend fun trackEvent(analyticsEvent: AnalyticsEvent)
    suspend fun isEnabled(): Boolean
}
