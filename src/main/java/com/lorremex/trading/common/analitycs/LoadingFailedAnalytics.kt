/*
 * Reports when the loading-failed notification is shown and when its button is clicked, each as a
 * parameterless event.
 */
package com.lorremex.trading.common.analitycs

class LoadingFailedAnalytics(
    private val userEventCatcher: AnalyticsEventSender,
) {
    fun logLoadingFailedShown() {
        userEventCatcher.sendEvent(AnalyticsEventSender.EventName.LOADING_FAILED_NOTIFICATION_SHOWN)
    }

    fun logLoadingFailedButtonClick() {
        userEventCatcher.sendEvent(AnalyticsEventSender.EventName.LOADING_FAILED_NOTIFICATION_BUTTON_CLICK)
    }
}
