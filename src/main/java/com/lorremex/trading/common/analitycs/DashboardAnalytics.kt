package com.lorremex.trading.common.analitycs

/**
 * The dashboard's analytics, over the app's event sender. Written because no file holds it: the
 * analytics module builds it from the sender; its events are logged by the dashboard's view
 * models, which are not in the build.
 */
class DashboardAnalytics(
    private val userEventCatcher: AnalyticsEventSender,
)
