/*
 * Builds the countdown shown on the lottery screen for a timer type the caller picks. createTimer
 * first asks shouldHideTimer whether the lottery's phase at the given time allows a timer. If it
 * does, it pairs the deadline for that type with its translated message.
 */
package app.lottery.ui

import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.isTicketIssueActive
import com.lorremex.trading.data.types.lottery.isUserNotRegistered
import com.lorremex.trading.data.types.lottery.isWinnersAnnounced
import localization.Translations
import lottery.main.ui.LotteryTimerVO as TimerInfo
import lottery.main.ui.LotteryTimerVO.TimerType

internal class LotteryTimerMapper() {

    // No timer once winners are announced, or while an unregistered user can still get a ticket
    private fun shouldHideTimer(lotteryInfo: LotteryInfo, currentTimeMs: Long): Boolean {
        return lotteryInfo.isWinnersAnnounced(currentTimeMs) ||
            (lotteryInfo.isUserNotRegistered && lotteryInfo.isTicketIssueActive(currentTimeMs))
    }

    /**
     * Returns the deadline in milliseconds from the matching .time value. TICKET_ISSUE_ENDED falls
     * to else and so has no end time.
     */
    private fun getTimerTargetTime(lotteryInfo: LotteryInfo, timerType: TimerType): Long? {
        return when (timerType) {
            TimerType.WAITING_FOR_ACTIVATION -> lotteryInfo.ticketActivationStartAt.time
            TimerType.WAITING_FOR_ACTIVATION_ENDS -> lotteryInfo.ticketActivationEndAt.time
            TimerType.WAITING_FOR_TICKET_ISSUE_ENDS -> lotteryInfo.ticketIssueEndAt.time
            TimerType.WAITING_FOR_PRIZE_DRAW -> lotteryInfo.prizeDrawAt.time
            else -> null
        }
    }

    private fun getTimerMessage(timerType: TimerType, translations: Translations): String {
        // This when must cover every timer type, so a new type needs a key here. Waiting for the
        // prize draw reuses the activation-ended text.
        val key = when (timerType) {
            TimerType.WAITING_FOR_ACTIVATION -> "lottery_activations_starts_soon_text"
            TimerType.WAITING_FOR_TICKET_ISSUE_ENDS -> "lottery_issue_end_soon_text"
            TimerType.WAITING_FOR_ACTIVATION_ENDS -> "lottery_activation_end_soon_text"
            TimerType.WAITING_FOR_PRIZE_DRAW -> "lottery_activation_ended_text"
            TimerType.TICKET_ISSUE_ENDED -> "lottery_issue_ended_not_registered_text"
        }
        return translations.format(key)
    }

    fun createTimer(
        lotteryInfo: LotteryInfo,
        currentTimeMs: Long,
        timerType: TimerType,
        translations: Translations
    ): TimerInfo? {
        // Hiding depends only on the lottery phase and the time, not on timerType. Once winners
        // are announced, no timer is returned whatever type was asked for.
        if (shouldHideTimer(lotteryInfo, currentTimeMs)) return null

        return TimerInfo(
            type = timerType,
            endTimeMs = getTimerTargetTime(lotteryInfo, timerType),
            description = getTimerMessage(timerType, translations)
        )
    }
}
