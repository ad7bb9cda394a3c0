package com.lorremex.trading.common.analitycs

/** The dashboard's events. */
class DashboardAnalytics(
    private val eventSender: AnalyticsEventSender,
) {
    fun trackScreenOpened() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_OPEN)
    }

    fun trackTournamentsClicked() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_TOURNAMENTS_CLICK)
    }

    fun trackInviteFriendClicked() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_INVITE_FRIEND_CLICK)
    }
}
