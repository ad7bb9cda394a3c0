/*
 * Sends hall-of-fame events whose parameters always carry the week start date as text, built by
 * buildParams. Page opens also read the current user status from StatusStore.
 */
package com.lorremex.trading.common.analitycs

import app.status.StatusStore
import java.util.Date

class HallOfFameAnalytics(
    private val userEventCatcher: AnalyticsEventSender,
    private val statusUseCase: StatusStore
) {
    fun logTopNotificationShown(beginAtDate: Date) {
        val params = buildParams(
            beginAtDate
        )
        userEventCatcher.sendEvent(
            AnalyticsEventSender.EventName.HALL_OF_FAME_USER_IN_TOP_NOTIFICATION_SHOWN, params
        )
    }

    fun logPageOpen(from: String, beginAtDate: Date) {
        // requireNotNull throws IllegalArgumentException when the store has no status, so the
        // event is not sent.
        val params = buildParams(
            beginAtDate,
            "from" to from,
            "status" to requireNotNull(statusUseCase.getUserStatus()).name
        )
        userEventCatcher.sendEvent(AnalyticsEventSender.EventName.HALL_OF_FAME_PAGE_OPEN, params)
    }

    fun logInfoShown(beginAtDate: Date) {
        val params = buildParams(beginAtDate)
        userEventCatcher.sendEvent(AnalyticsEventSender.EventName.HALL_OF_FAME_INFO_SHOWN, params)
    }

    private fun buildParams(date: Date, vararg pairs: Pair<String, String>): Map<String, Any> {
        // week_date comes last, so it overrides a caller pair with the same key. Its text is
        // Date.toString in the JVM default time zone.
        return mapOf(*pairs, "week_date" to date.toString())
    }

    companion object
}
