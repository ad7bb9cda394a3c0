package com.lorremex.trading.data.types.lottery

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
