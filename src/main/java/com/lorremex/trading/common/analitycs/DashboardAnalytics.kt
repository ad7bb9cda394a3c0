package com.lorremex.trading.common.analitycs

/** The dashboard's events. */
class DashboardAnalytics(
    private val eventSender: AnalyticsEventSender,
) {
    fun trackScreenOpened() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_OPEN)
    }

    /** The real balance's menu item. */
    fun trackDashboardClick() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_BALANCE_CLICK)
    }

    fun trackTournamentsClicked() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_TOURNAMENTS_CLICK)
    }

    fun trackInviteFriendClicked() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_INVITE_FRIEND_CLICK)
    }

    fun logBonusesClick() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_BONUSES_CLICK)
    }

    /** The market balance card, which opens the market. */
    fun trackOpenDetails() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_MARKET_CLICK)
    }

    fun logCalendarClick() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_CALENDAR_CLICK)
    }

    fun logTopTradersClick() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_TOP_TRADERS_CLICK)
    }

    /** The what's new section's header, which opens the posts' list. */
    fun refresh() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_WHATS_NEW_CLICK)
    }

    /** The quick actions' show-more button. */
    fun logCloseClick() {
        eventSender.trackEvent(AnalyticsEventSender.EventName.DASHBOARD_SHOW_MORE_CLICK)
    }
}
