package com.lorremex.trading.data.types.lottery

import lottery.main.ui.LotteryTimerVO.TimerType

/*
 * The phases of a lottery, read from its dates against the server time in epoch milliseconds:
 * registration opens, tickets are issued until ticketIssueEndAt, issued tickets are activated by
 * turnover between ticketActivationStartAt and ticketActivationEndAt, and the winners are drawn
 * at prizeDrawAt.
 */

fun LotteryInfo.isRegistrationStarted(currentTimeMs: Long): Boolean =
    currentTimeMs >= registrationStartAt.time

fun LotteryInfo.isTicketIssueActive(currentTimeMs: Long): Boolean =
    isRegistrationStarted(currentTimeMs) && !isTicketIssueEnded(currentTimeMs)

fun LotteryInfo.isTicketIssueEnded(currentTimeMs: Long): Boolean =
    currentTimeMs >= ticketIssueEndAt.time

fun LotteryInfo.isTicketActivationNotStarted(currentTimeMs: Long): Boolean =
    currentTimeMs < ticketActivationStartAt.time

fun LotteryInfo.isTicketActivationEnded(currentTimeMs: Long): Boolean =
    currentTimeMs >= ticketActivationEndAt.time

fun LotteryInfo.isWinnersAnnounced(currentTimeMs: Long): Boolean =
    currentTimeMs >= prizeDrawAt.time

fun LotteryInfo.isWinnersNotAnnounced(currentTimeMs: Long): Boolean =
    !isWinnersAnnounced(currentTimeMs)

val LotteryInfo.isUserNotRegistered: Boolean
    get() = !isUserRegistered

/** A registered user gets tickets while they are being issued. */
fun LotteryInfo.isUserCanGetTickets(currentTimeMs: Long): Boolean =
    isUserRegistered && isTicketIssueActive(currentTimeMs)

/** Whether [links] holds an address under [key] (see [LotteryInfo.Link]). */
fun LotteryInfo.hasLink(key: String): Boolean = !links?.get(key).isNullOrBlank()

/** Every ticket issued to the user, whatever its stage. */
fun LotteryInfo.TicketsInfo.getTotalCount(): Int = issuedCount

/** Issued tickets whose activation turnover is not made yet. */
val LotteryInfo.TicketsInfo.activatingTicketsCount: Int
    get() = (issuedCount - activatedCount).coerceAtLeast(0)

/** Activated tickets that still take part in the draw. */
val LotteryInfo.TicketsInfo.activeTicketsCount: Int
    get() = (activatedCount - deactivatedCount).coerceAtLeast(0)

/** Milliseconds until the winners are drawn; zero or less once they are. */
fun LotteryInfo.getRemainingTimeToWinnersAnnouncement(currentTimeMs: Long): Long = prizeDrawAt.time - currentTimeMs

/**
 * The deadline the lottery screen's timer counts down to in the current phase: an unregistered user
 * who missed the ticket issue is told so; the others wait for activation, for the issue to end, for
 * activation to end and then for the prize draw.
 */
fun LotteryInfo.getTimerType(currentTimeMs: Long): TimerType = when {
    isUserNotRegistered && isTicketIssueEnded(currentTimeMs) -> TimerType.TICKET_ISSUE_ENDED
    isTicketActivationNotStarted(currentTimeMs) -> TimerType.WAITING_FOR_ACTIVATION
    !isTicketIssueEnded(currentTimeMs) -> TimerType.WAITING_FOR_TICKET_ISSUE_ENDS
    !isTicketActivationEnded(currentTimeMs) -> TimerType.WAITING_FOR_ACTIVATION_ENDS
    else -> TimerType.WAITING_FOR_PRIZE_DRAW
}
