/*
 * Reports the deposit proposal's shown, deposit, demo and close actions to the analytics sender.
 * Each call sends one event, tagged with the caller's type string under the "type" key.
 */
package com.lorremex.trading.common.analitycs

/**
 * It holds no state of its own, and every call goes straight to the injected sender.
 */
class DepositProposalAnalyticsImpl(
    private val userEventCatcher: AnalyticsEventSender
) {

    fun trackDepositClick(type: String) {
        userEventCatcher.track(
            eventName = AnalyticsEventSender
                .EventName
                .DEPOSIT_PROPOSAL_DEPOSIT_CLICK,
            props = mapOf("type" to type)
        )
    }

    fun trackDepositShown(type: String) {
        userEventCatcher.track(
            eventName = AnalyticsEventSender
                .EventName
                .DEPOSIT_PROPOSAL_SHOWN,
            props = mapOf("type" to type)
        )
    }

    fun trackDemoClick(type: String) {
        userEventCatcher.track(
            eventName = AnalyticsEventSender
                .EventName
                .DEPOSIT_PROPOSAL_DEMO_CLICK,
            props = mapOf("type" to type)
        )
    }

    fun trackClose(type: String) {
        userEventCatcher.track(
            eventName = AnalyticsEventSender
                .EventName
                .DEPOSIT_PROPOSAL_CLOSE,
            props = mapOf("type" to type)
        )
    }
}
