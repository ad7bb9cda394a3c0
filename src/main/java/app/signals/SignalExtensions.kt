package app.signals

import com.lorremex.trading.data.types.Signal
import com.lorremex.trading.data.types.deal.BinDeal
import trading.deals.getExpirationSeconds
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

private val SignalExpireToleranceMs = 1.minutes.inWholeMilliseconds

/** Seconds from actualBefore, rounded down to the whole minute, to expireAt. */
val Signal.expiryOffsetSeconds: Long
    get() {
        // Aligns actualBefore down to its minute. For example, actualBefore 125_000 ms leaves
        // residue 5_000 and aligns to 120_000, so expireAt 420_000 gives 300 seconds.
        val residue = actualBefore.time % SignalExpireToleranceMs
        val alignedActualBeforeMs = actualBefore.time - residue
        val deltaMs = expireAt.time - alignedActualBeforeMs
        return deltaMs.milliseconds.inWholeSeconds
    }

/** Expiry duration in whole minutes, from expiryOffsetSeconds. */
val Signal.expiryMinutes: Long
    get() = expiryOffsetSeconds.seconds.inWholeMinutes

/** Remaining time in ms from now to actualBefore, clamped to >= 0. */
fun Signal.remainingMs(now: Long): Long = (actualBefore.time - now).coerceAtLeast(0)

/** True when now is still before actualBefore. */
fun Signal.isOpen(now: Long): Boolean = now < actualBefore.time

/** True when signal is already closed at now. */
fun Signal.isClosed(now: Long): Boolean = !isOpen(now)

fun List<Signal>.hasOpenAt(now: Long): Boolean = any { it.isOpen(now) }

/**
 * First open signal in list order, or null when none is open.
 */
fun List<Signal>.openAt(now: Long): Signal? = firstOrNull { it.isOpen(now) }

fun Signal.matchesDeal(deal: BinDeal): Boolean {
    // A deal matches only when the asset, the minute-aligned expiry offset and the exact expiry
    // instant all agree.
    return this.assetRic == deal.assetRic
        && this.expiryOffsetSeconds == deal.getExpirationSeconds()
        && this.expireAt == deal.finishedAt
}
