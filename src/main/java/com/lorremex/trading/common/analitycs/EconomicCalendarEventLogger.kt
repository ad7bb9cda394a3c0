/*
 * Turns economic calendar interactions into AnalyticsEventSender events, building a small string
 * map of parameters for each one. No state is kept, so each call sends exactly one event.
 */
package com.lorremex.trading.common.analitycs

class EconomicCalendarEventLogger(
    private val userEventCatcher: AnalyticsEventSender,
) {

    /**
     * Every event except the lanterel click carries at least a "from" parameter.
     */
    fun logCalendarOpen(from: String) {
        val params = mapOf("from" to from)
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.ECONOMIC_CALENDAR_OPEN, params)
    }

    fun logCalendarCryptoClick(from: String) {
        val params = mapOf("from" to from)
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.ECONOMIC_CALENDAR_CRYPTO_CLICK, params)
    }

    fun logCalendarLanterelClick() {
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.ECONOMIC_CALENDAR_LANTEREL_CLICK)
    }

    /**
     * This is the only event with two parameters, and assetRic is passed through unchanged; for
     * example, from "list" and "EUR=" produce {from=list, asset_ric=EUR=}.
     */
    fun logCalendarAssetOpen(from: String, assetRic: String) {
        val params = mapOf("from" to from, "asset_ric" to assetRic)
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.ECONOMIC_CALENDAR_ASSET_OPEN, params)
    }

    fun logCalendarUpgradeToVipClick(from: String) {
        val params = mapOf("from" to from)
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.ECONOMIC_CALENDAR_UPGRADE_TO_VIP_CLICK, params)
    }

    fun logCalendarEconomicClick(from: String) {
        val params = mapOf("from" to from)
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.ECONOMIC_CALENDAR_ECONOMIC_CLICK, params)
    }

    fun logCalendarAddToCalendarClick() {
        // Unlike the other methods, from is fixed to "sidebar" instead of coming from the caller,
        // so this event is always attributed to that source.
        val params = mapOf("from" to "sidebar")
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.ECONOMIC_CALENDAR_ADD_TO_CALENDAR_CLICK, params)
    }

    companion object
}
