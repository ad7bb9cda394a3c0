/*
 * Maps each daily cashback interaction to a single AnalyticsEventSender event. Only
 * logCashbackOpen attaches parameters; every other method sends just the event name. Nothing is
 * stored between calls, so each call produces exactly one event.
 */
package com.lorremex.trading.common.analitycs

class DailyCashbackEventLogger(
    private val userEventCatcher: AnalyticsEventSender,
) {
    fun logCashbackSnatchClick() {
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.DAILY_CASHBACK_SNATCH_CLICK)
    }

    fun logCashbackUpgradeStatusClick() {
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.DAILY_CASHBACK_UPGRADE_STATUS_CLICK)
    }

    fun logCashbackTradeClick() {
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.DAILY_CASHBACK_TRADE_CLICK)
    }

    /**
     * Logged when the lanterel toast appears, so a shown toast and a later swipe or click are
     * counted as separate events.
     */
    fun logLanterelCashbackToastShown() {
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.LANTEREL_DAILY_CASHBACK_TOAST_SHOWN)
    }

    /**
     * from records where the cashback screen was opened from, and it is the only key in the map.
     */
    fun logCashbackOpen(from: String) {
        val params = mapOf("from" to from)
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.DAILY_CASHBACK_OPEN, params)
    }

    /**
     * Swipe and click on the lanterel toast are logged as separate events.
     */
    fun logLanterelCashbackToastSwipe() {
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.LANTEREL_DAILY_CASHBACK_TOAST_SWIPE)
    }

    fun logLanterelCashbackToastClick() {
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.LANTEREL_DAILY_CASHBACK_TOAST_CLICK)
    }

    fun logDashboardCashbackClick() {
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_DAILY_CASHBACK_CLICK)
    }

    companion object
}
