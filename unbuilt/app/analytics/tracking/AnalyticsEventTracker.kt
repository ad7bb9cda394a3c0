/*
 * Exposes the analytics repository through the tracker interface, forwarding every call unchanged.
 */
package app.analytics.tracking

import app.analytics.core.AnalyticsTracker
import app.analytics.events.AnalyticsRepository
import app.analytics.model.AnalyticsEvent

class AnalyticsEventTracker(private val analyticsRepository: AnalyticsRepository) :
    AnalyticsTracker {
    init {
        // Runs once, in the constructor, so the repository is set up before any tracking call can
        // reach it.
        analyticsRepository.initialize()
    }

    override suspend fun trackEvent(analyticsEvent: AnalyticsEvent) =
        analyticsRepository.trackEvent(analyticsEvent)

    override suspend fun isEnabled(): Boolean = analyticsRepository.isEnabled()

    override fun analyticsName(): String = analyticsRepository.analyticsName()
}
