package com.lorremex.trading.data.types.lottery

/*
 * Registration as a user who has not joined the lottery sees it: tickets are issued only until
 * ticketIssueEndAt, so joining stays open until then and is closed afterwards.
 */

/** A user who has not joined can still join and get tickets to activate. */
fun LotteryInfo.isActivatingAvailableForNotRegisteredUser(currentTimeMs: Long): Boolean =
    isUserNotRegistered && !isTicketIssueEnded(currentTimeMs)

/** A user who has not joined can no longer join: ticket issue has ended. */
fun LotteryInfo.isRegistrationClosedForNotRegisteredUser(currentTimeMs: Long): Boolean =
    isUserNotRegistered && isTicketIssueEnded(currentTimeMs)
