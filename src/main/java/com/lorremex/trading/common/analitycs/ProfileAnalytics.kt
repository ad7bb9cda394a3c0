package com.lorremex.trading.common.analitycs

import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName.*

/**
 * Written because no file holds it: the profile screen's, the profile editing and e-mail
 * confirmation screens' events. The editing screen's events carry where it was opened from.
 */
class ProfileAnalytics(private val userEventCatcher: AnalyticsEventSender) {

    fun logOpened() = userEventCatcher.track(USER_PROFILE_SHOWN)

    fun trackScreen(source: String?) = userEventCatcher.send(EDIT_PROFILE_SHOWN, mapOf("source" to source))

    fun trackSave(source: String?, isEmailChanged: Boolean) =
        userEventCatcher.send(EDIT_PROFILE_CHANGES_SAVE_CLICK, mapOf("source" to source, "email_changed" to isEmailChanged))

    fun trackEmailUpdate(source: String?) = userEventCatcher.send(EDIT_PROFILE_CONFIRM_EMAIL_CLICK, mapOf("source" to source))

    fun trackScreenOpened() = userEventCatcher.track(EMAIL_CONFIRMATION_MODAL_SHOWN)

    fun trackResendClick() = userEventCatcher.track(EMAIL_CONFIRMATION_MODAL_RECEIVE_LINK_TAPPED)

    fun trackEditEmailClick() = userEventCatcher.track(EMAIL_CONFIRMATION_MODAL_CHANGE_EMAIL_TAPPED)

    fun trackScreenClosed() = userEventCatcher.track(EMAIL_CONFIRMATION_MODAL_CLOSED)
}
