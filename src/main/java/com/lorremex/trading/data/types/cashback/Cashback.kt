package com.lorremex.trading.data.types.cashback

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A daily cashback: the amount, the percent it was counted with, when it becomes available and
 * until when it can be received. Status is "future", "available", "received" or "expired".
 */
data class Cashback(
    @SerializedName("guid") val guid: String,
    @SerializedName("amount") val amount: Long,
    @SerializedName("percent") val percent: Double?,
    @SerializedName("received_at") val receivedAt: Date?,
    @SerializedName("status") val status: String,
    @SerializedName("available_at") val availableAt: Date,
    @SerializedName("expired_at") val expiredAt: Date,
) {
    object Status {
        const val FUTURE = "future"
        const val AVAILABLE = "available"
        const val RECEIVED = "received"
        const val EXPIRED = "expired"
    }
}

/** Received and expired cashbacks make the history. */
fun Cashback.hasHistoryStatus(): Boolean = status == Cashback.Status.RECEIVED || status == Cashback.Status.EXPIRED

/** The cashback the user can receive now. */
fun List<Cashback>.findActualCashback(): Cashback? = firstOrNull { it.status == Cashback.Status.AVAILABLE }

@JvmName("findActualCashbackIn")
fun findActualCashback(cashbacks: List<Cashback>?): Cashback? = cashbacks.orEmpty().findActualCashback()

/** The next cashback, still being counted. */
fun List<Cashback>.findFutureCashback(): Cashback? =
    filter { it.status == Cashback.Status.FUTURE }.minByOrNull { it.availableAt }

@JvmName("findFutureCashbackIn")
fun findFutureCashback(cashbacks: List<Cashback>?): Cashback? = cashbacks.orEmpty().findFutureCashback()

/** The cashback received on the day (UTC) of now (epoch millis), if any. */
fun findTodayReceivedCashback(cashbacks: List<Cashback>?, now: Long): Cashback? {
    val day = now / DAY_MS
    return cashbacks.orEmpty().firstOrNull {
        it.status == Cashback.Status.RECEIVED && it.receivedAt?.time?.div(DAY_MS) == day
    }
}

/** Milliseconds until the future cashback becomes available, 0 when it already is, null without one. */
fun List<Cashback>.getRemainingTimeToFutureCashbackBecomesAvailable(now: Long): Long? =
    findFutureCashback()?.let { maxOf(0L, it.availableAt.time - now) }

private const val DAY_MS = 24L * 60 * 60 * 1000
