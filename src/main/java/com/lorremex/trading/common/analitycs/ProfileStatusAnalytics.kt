/*
 * Sends analytics events for the profile statuses screen: the screen being shown, and taps on
 * balance, a status, the profile menu, status info and copy ID. Each method forwards one event
 * name to the sender and adds the selected status where the method takes one.
 */
package com.lorremex.trading.common.analitycs

class ProfileStatusAnalyticsImpl(
    private val userEventCatcher: AnalyticsEventSender
) {

    fun trackStatusesShown() {
        userEventCatcher.track(
            eventName = AnalyticsEventSender.
            EventName.
            PROFILE_STATUSES_SHOWN
        )
    }

    fun trackBalanceClick() {
        userEventCatcher.track(
            eventName = AnalyticsEventSender.
            EventName.
            PROFILE_STATUSES_BALANCE_CLICK
        )
    }

    fun trackStatusClick(selectedStatus: String) {
        userEventCatcher.track(
            eventName = AnalyticsEventSender.
            EventName.
            PROFILE_STATUSES_STATUS_CLICK,
            props = mapOf("selected_status" to selectedStatus)
        )
    }

    fun trackProfileMenuClick() {
        userEventCatcher.track(
            eventName = AnalyticsEventSender.
            EventName.
            PROFILE_STATUSES_PROFILE_MENU_CLICK
        )
    }

    fun trackStatusInfoClick(selectedStatus: String, info: String?) {
        userEventCatcher.track(
            eventName = AnalyticsEventSender.
            EventName.
            PROFILE_STATUSES_STATUS_INFO_CLICK,
            props = mutableMapOf("selected_status" to selectedStatus).apply {
                info?.let {
                    put("info", it)
                }
            }
        )
    }

    fun trackCopyIdClick() {
        userEventCatcher.track(
            eventName = AnalyticsEventSender.
            EventName.
            PROFILE_STATUSES_COPY_ID_CLICK
        )
    }

    companion object
}
