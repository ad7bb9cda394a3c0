package com.lorremex.trading.common.analitycs

/** Puts a tracker to work: from then on [AnalyticsRegistry] hands it every event and user property. */
object TrackerInitializer {

    fun initTracker(tracker: AnalyticsTracker) = AnalyticsRegistry.addTracker(tracker)
}
