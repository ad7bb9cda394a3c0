package com.lorremex.trading.common.analitycs

/**
 * The brand-star screens' events, each with the brand star's screen name ("borja"): the tab shown and
 * its brand stars loaded, the modal opened, closed with its button or left otherwise. The Borja
 * presenters name it; no file holds it.
 */
class BrandStarAnalytics(
    private val eventSender: AnalyticsEventSender,
) {
    fun trackScreen(name: String) = send(AnalyticsEventSender.EventName.BRAND_STAR_SCREEN, name)

    fun trackLoad(name: String) = send(AnalyticsEventSender.EventName.BRAND_STAR_LOAD, name)

    fun trackOpen(name: String) = send(AnalyticsEventSender.EventName.BRAND_STAR_OPEN, name)

    fun trackClose(name: String) = send(AnalyticsEventSender.EventName.BRAND_STAR_CLOSE, name)

    fun trackExit(name: String) = send(AnalyticsEventSender.EventName.BRAND_STAR_EXIT, name)

    private fun send(eventName: AnalyticsEventSender.EventName, name: String) =
        eventSender.sendEvent(eventName, mapOf("brand_star" to name))
}
