/*
 * Forwards one bonus cancel click to AnalyticsEventSender, with the caller's from value as its
 * only parameter.
 */
package com.lorremex.trading.common.analitycs

class BonusEventLogger(
    private val userEventCatcher: AnalyticsEventSender,
) {
    fun logTorriLinClick(from: String) {
        val params = mapOf("from" to from)
        userEventCatcher.trackEvent(AnalyticsEventSender.EventName.BONUSES_CANCEL_BONUS_CLICK, params)
    }

    companion object
}
