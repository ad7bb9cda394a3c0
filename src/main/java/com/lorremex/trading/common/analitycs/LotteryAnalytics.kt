/*
 * Reports lottery screen events through the event sender and tags each one with the injected brand
 * name as "project" plus the app id. Most methods send the event with only those two tags. logOpen
 * also derives a registration status from the lottery info at the current server time and adds
 * ticket counts, and the winning-tickets click adds an amount. Every parameter value is sent as a
 * string.
 */
package com.lorremex.trading.common.analitycs

import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName as AnalyticsEvent
import com.lorremex.trading.common.analitycs.AnalyticsEventSender as AnalyticsEventTracker
import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.activatingTicketsCount
import com.lorremex.trading.data.types.lottery.activeTicketsCount
import com.lorremex.trading.data.types.lottery.isActivatingAvailableForNotRegisteredUser
import com.lorremex.trading.data.types.lottery.isRegistrationClosedForNotRegisteredUser
import com.google.gson.annotations.SerializedName

class LotteryAnalytics(
    private val brandName: String,
    private val appId: String,
    private val userEventCatcher: AnalyticsEventTracker,
    private val serverTimeProvider: ServerTimeProvider
) {

    /**
     * logOpen sends name rather than the Gson serialized names, so the value goes out as, for
     * example, "REGISTERED".
     */
    enum class RegistrationStatus {
        @SerializedName("registered") REGISTERED,
        @SerializedName("registration_available") REGISTRATION_AVAILABLE,
        @SerializedName("registration_closed") REGISTRATION_CLOSED
    }

    /**
     * Branch order matters: a registered user is REGISTERED even when the activation or closure
     * checks are also true, and only unregistered users are tested against the server-time
     * windows. When neither window applies, error throws IllegalStateException.
     */
    private fun resolveRegistrationStatus(lotteryInfo: LotteryInfo): RegistrationStatus {
        // Server time is read once so both checks use the same instant.
        val serverTime = serverTimeProvider.currentTimeMillis()
        val activatingAvailableForNotRegisteredUser =
            lotteryInfo.isActivatingAvailableForNotRegisteredUser(serverTime)
        val registrationClosedForNotRegisteredUser =
            lotteryInfo.isRegistrationClosedForNotRegisteredUser(serverTime)

        return when {
            lotteryInfo.isUserRegistered -> RegistrationStatus.REGISTERED
            activatingAvailableForNotRegisteredUser -> RegistrationStatus.REGISTRATION_AVAILABLE
            registrationClosedForNotRegisteredUser -> RegistrationStatus.REGISTRATION_CLOSED
            else -> error("Unexpected lottery state: $lotteryInfo")
        }
    }

    // Event params followed by the project and app id.
    private fun buildParams(vararg params: Pair<String, String>): Map<String, String> {
        // Later pairs in mapOf overwrite earlier ones, so a caller pair keyed "project" or
        // "app_id" is replaced by the fixed values.
        return mapOf(
            *params,
            "project" to brandName,
            "app_id" to appId,
        )
    }

    fun logJoinClick() = userEventCatcher.track(AnalyticsEvent.LOTTERY_JOIN_CLICK, buildParams())

    fun logWatchVideoClick() = userEventCatcher.track(AnalyticsEvent.LOTTERY_WATCH_VIDEO_CLICK, buildParams())

    /**
     * The status is resolved before track is called, so an unexpected lottery state throws out of
     * this method and no event is sent.
     */
    fun logOpen(lotteryInfo: LotteryInfo) {
        val ticketsInfo = lotteryInfo.ticketsInfo
        userEventCatcher.track(
            AnalyticsEvent.LOTTERY_OPEN, buildParams(
                "reg_status" to resolveRegistrationStatus(lotteryInfo).name,
                "activating_tickets" to ticketsInfo.activatingTicketsCount.toString(),
                "active_tickets" to ticketsInfo.activeTicketsCount.toString(),
                "inactive_tickets" to ticketsInfo.deactivatedCount.toString(),
            )
        )
    }

    fun logSeeResultsClick() = userEventCatcher.track(AnalyticsEvent.LOTTERY_SEE_RESULTS_CLICK, buildParams())

    fun logHowItWorksClick() = userEventCatcher.track(AnalyticsEvent.LOTTERY_HOW_IT_WORKS_CLICK, buildParams())

    /**
     * The count is sent as text, so 3 winning tickets becomes amount "3".
     */
    fun logWinningTicketsClick(winTickets: Int) = userEventCatcher.track(
        AnalyticsEvent.LOTTERY_WINNING_TICKETS_CLICK, buildParams(
            "amount" to winTickets.toString(),
        )
    )

    fun logShowAllClick() = userEventCatcher.track(AnalyticsEvent.LOTTERY_SHOW_ALL_CLICK, buildParams())

    fun logRulesClick() = userEventCatcher.track(AnalyticsEvent.LOTTERY_RULES_CLICK, buildParams())

    fun logGetTicketsClick() = userEventCatcher.track(AnalyticsEvent.LOTTERY_GET_TICKETS_CLICK, buildParams())


    companion object
}
