/*
 * Sends referral-screen events to AnalyticsEventSender. Page and how-it-works events carry no
 * parameters, while link clicks and cashier opens record the caller-given source under from.
 */
package com.lorremex.trading.common.analitycs

class ReferralAnalytics(
    private val userEventCatcher: AnalyticsEventSender,
) {
    fun logInviteFriendPageOpen() {
        userEventCatcher.sendEvent(AnalyticsEventSender.EventName.REFERRAL_INVITE_FRIEND_PAGE_OPEN)
    }

    fun logReferralLinkClick(from: String) {
        // The source string is sent as is, without any index lookup or validation.
        val params = mapOf("from" to from)
        userEventCatcher.sendEvent(
            AnalyticsEventSender.EventName.REFERRAL_REFERRAL_LINK_CLICK,
            params
        )
    }

    fun logHowItWorksClick() {
        userEventCatcher.sendEvent(AnalyticsEventSender.EventName.REFERRAL_HOW_IT_WORKS_CLICK)
    }

    fun logHowItWorksShown() {
        userEventCatcher.sendEvent(AnalyticsEventSender.EventName.REFERRAL_HOW_IT_WORKS_SHOWN)
    }

    fun logCashierOpen(from: String) {
        val params = mapOf("from" to from)
        userEventCatcher.sendEvent(AnalyticsEventSender.EventName.REFERRAL_CASHIER_OPEN, params)
    }

    companion object
}
