/*
 * Turns authentication-flow UI actions on the welcome, log-in, sign-up, password-recovery and
 * social email-input screens into analytics events on the injected sender. Each method sends one
 * fixed event name. Methods that take a string wrap it in a one-entry map under "type" or "from",
 * and the rest call the track overload without parameters. The class keeps no state of its own, so
 * the calls may happen in any order.
 */
package com.lorremex.trading.common.analitycs

import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName as AnalyticsEvent

class AuthScreenAnalytics(
    private val userEventCatcher: AnalyticsEventSender
) {
    /**
     * The type string is passed through unchanged with no checks, so an empty value is sent as it
     * is.
     */
    fun logWelcomeSocialNetworkClick(type: String) {
        val event = AnalyticsEvent.WELCOME_SCREEN_SOCIAL_NETWORK_CLICK
        val eventType = mapOf("type" to type)
        userEventCatcher.track(event, eventType)
    }

    fun logWelcomeLegalDocumentClick(type: String) {
        val event = AnalyticsEvent.WELCOME_SCREEN_LEGAL_DOCUMENT_CLICK
        val eventType = mapOf("type" to type)
        userEventCatcher.track(event, eventType)
    }

    fun logLogInScreenShown(from: String) {
        val event = AnalyticsEvent.LOG_IN_SCREEN_SHOWN
        val eventFrom = mapOf("from" to from)
        userEventCatcher.track(event, eventFrom)
    }

    fun logPassRecoveryScreenShown(from: String) {
        val event = AnalyticsEvent.PASS_RECOVERY_SCREEN_SHOWN
        val eventFrom = mapOf("from" to from)
        userEventCatcher.track(event, eventFrom)
    }

    fun logSignUpEmailJoinClick() {
        userEventCatcher.track(AnalyticsEvent.SIGN_UP_SCREEN_EMAIL_JOIN_CLICK)
    }

    fun logSocialNetworkEmailInputScreenShown() {
        userEventCatcher.track(AnalyticsEvent.SOCIAL_NETWORK_EMAIL_INPUT_SCREEN_SHOWN)
    }

    fun logSignUpScreenShown(from: String) {
        val eventFrom = mapOf("from" to from)
        userEventCatcher.track(AnalyticsEvent.SIGN_UP_SCREEN_SHOWN, eventFrom)
    }

    fun logWelcomeScreenShown() {
        userEventCatcher.track(AnalyticsEvent.WELCOME_SCREEN_SHOWN)
    }

    companion object
}
