/*
 * Extension helpers that derive a deal's timing, profit and trading tool, and match deals to the
 * current account. Timing comes from the deal's creation, open-quote and finish timestamps, and a
 * missing finish time is read as zero.
 */
package trading.deals

import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.CfdDeal
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DrtDeal
import com.lorremex.trading.data.types.deal.TradingType

import accounts.AccountManager
import app.deals.meta.DealsMetaGroup

import app.expiration.OptionType

import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

private val minuteMs = 1.minutes.inWholeMilliseconds

private val tradingTools: Map<TradingType, Config.TradingTool> = mapOf(
    TradingType.BIN to Config.TradingTool.OPTION,
    TradingType.TOURNAMENT to Config.TradingTool.OPTION,
    TradingType.CFD to Config.TradingTool.CFD,
    TradingType.DRT to Config.TradingTool.DRT,
)

/**
 * Truncates toward zero, so 150 seconds gives 2.
 */
fun Deal.getExpirationMinutes(): Long = getExpirationSeconds().seconds.inWholeMinutes

/**
 * Clamped at zero, so a finish time already past, or a missing one, gives 0.
 */
fun Deal.getRemainingMs(currentTimeMs: Long): Long =
    ((finishedAt?.time ?: 0L) - currentTimeMs).coerceAtLeast(0L)

fun Deal.isBlitz(): Boolean = this is BinDeal && optionType.name == OptionType.BLITZ.name

// Seconds from the start of the minute in which the deal was created until it finishes.
fun Deal.getExpirationSeconds(): Long {
    // Example: creation at 90 000 ms gives an offset of 30 000, so the duration is measured from
    // 60 000, the start of that minute.
    val offset = createdAt.time % minuteMs
    val durationMs = (finishedAt?.time ?: 0L) - (createdAt.time - offset)
    return durationMs.milliseconds.inWholeSeconds
}

// For CFD deals the invested amount is added to the profit.
fun Deal.getProfitAt(rate: Double): Long = when (this) {
    is BinDeal -> getProfit(rate)
    is CfdDeal -> getProfit(rate, rate) + amount
    is DrtDeal -> getProfit(rate)
}

fun Deal.getTotalMs(): Long = (finishedAt?.time ?: 0L) - openQuoteCreatedAt.time

fun BinDeal.isActive(currentTimeMs: Long): Boolean = finishedAt.time > currentTimeMs

/**
 * getValue throws NoSuchElementException for a type absent from the map.
 */
fun TradingType.toTradingTool(): Config.TradingTool = tradingTools.getValue(this)

/** The trading tool whose deals a deals list group shows. */
fun DealsMetaGroup.toTradingTool(): Config.TradingTool = when (this) {
    DealsMetaGroup.FTT -> Config.TradingTool.OPTION
    DealsMetaGroup.DRT -> Config.TradingTool.DRT
    DealsMetaGroup.CFD -> Config.TradingTool.CFD
}

/**
 * Example: 30 000 ms left of a 120 000 ms total gives 25.
 */
fun Deal.getRemainingPercent(currentTimeMs: Long): Int =
    (getRemainingMs(currentTimeMs) * 100F / getTotalMs()).roundToInt().coerceIn(0, 100)

fun BinDeal.isFinishedAt(currentTimeMs: Long): Boolean {
    return currentTimeMs >= finishedAt.time
}

fun Deal.getRemainingFraction(currentTimeMs: Long): Float =
    (getRemainingMs(currentTimeMs).toFloat() / getTotalMs()).coerceIn(0F, 1F)

/**
 * Both must hold: the same account type, and a tournament id equal to the current one; a deal that
 * is not a BinDeal yields null, which matches only a null current tournament id.
 */
fun AccountManager.matches(deal: Deal): Boolean =
    deal.dealType == currentAccountType && (deal as? BinDeal)?.tournamentId == currentTournamentId

/** Whether [deal] is a deal of the current account; a risk-free ("free") deal is one of the real account. */
fun AccountManager.filterDealForCurrentAccount(deal: Deal): Boolean =
    deal.dealType == currentAccountType || (deal.dealType == "free" && currentAccountType == "real")
