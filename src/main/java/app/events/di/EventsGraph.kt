package app.events.di

import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AssetAnalytics
import com.lorremex.trading.modules.lanterel.elleLor.restriction.ElleLorRestrictionPresenter

/**
 * The events part's dependencies, each created once for the process. The app's start builds it
 * with its own analytics sender and installs it with [set]; the events screens ask it for their
 * presenters.
 */
class EventsGraph(
    private val eventSender: () -> AnalyticsEventSender,
) {
    val assetAnalytics: AssetAnalytics by lazy { AssetAnalytics(eventSender()) }

    fun elleLorRestrictionPresenter(): ElleLorRestrictionPresenter =
        ElleLorRestrictionPresenter(assetAnalytics)

    companion object {
        @Volatile
        private var instance: EventsGraph? = null

        /** The process-wide graph; the app's start must have installed it with [set]. */
        fun get(): EventsGraph =
            checkNotNull(instance) { "EventsGraph is not set: the app's start must call EventsGraph.set" }

        /** Installs the graph, as the app's start does when it builds its own dependencies. */
        fun set(graph: EventsGraph) {
            instance = graph
        }
    }
}
