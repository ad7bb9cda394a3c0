package com.lorremex.trading.data.types.cashback

import java.util.concurrent.TimeUnit

/** Today's cashback, which the user can take now. */
fun List<Cashback>.findActualCashback(): Cashback? = firstOrNull { it.status == "available" }

/** Tomorrow's cashback, still accruing. */
fun List<Cashback>.findFutureCashback(): Cashback? = firstOrNull { it.status == "new" }

/** A cashback that the user took within the last day before [nowMs]. */
fun findTodayReceivedCashback(cashbacks: List<Cashback>, nowMs: Long): Cashback? = cashbacks.firstOrNull {
    it.status == "received" && nowMs - (it.receivedAt ?: it.availableAt).time < TimeUnit.DAYS.toMillis(1)
}

/** Received and expired cashbacks make the history. */
fun Cashback.hasHistoryStatus(): Boolean = status == "received" || status == "expired"

/** The time until tomorrow's cashback becomes available; zero once it is due, and none to wait for without one. */
fun List<Cashback>.getRemainingTimeToFutureCashbackBecomesAvailable(nowMs: Long): Long =
    findFutureCashback()?.let { (it.availableAt.time - nowMs).coerceAtLeast(0) } ?: Long.MAX_VALUE
