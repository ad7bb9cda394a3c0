/*
 * Reports rating widget taps to the analytics sender: a rate-app click with its star count, and a
 * close click with no properties.
 */
package com.lorremex.trading.common.analitycs

class RatingAnalyticsImpl(
    private val userEventCatcher: AnalyticsEventSender
) {

    fun trackRateAppClick(rating: Int) {
        // The star rating is sent unchanged, as an Int under stars_qty.
        userEventCatcher.track(
            eventName = AnalyticsEventSender.
            EventName.
            RATE_WIDGET_RATE_APP_BUTTON_CLICK,
            props = mapOf("stars_qty" to rating)
        )
    }

    fun trackCloseClick() {
        userEventCatcher.track(
            eventName = AnalyticsEventSender
            .EventName.RATE_WIDGET_CLOSE_BUTTON_CLICK
        )
    }

    companion object
}
