/*
 * Turns PendingTime values and a support delay into localized duration text through plural
 * resources. Most methods take a day count from PendingTime, or from WithdrawDelayCalculator's
 * usual or effective time, and pass it through formatDuration. formatDuration picks working-day or
 * calendar-day plurals. formatUsualTime also handles hour timing. formatSupportTime reads a delay
 * and unit from the injected calculator. An unknown timing or unit throws IllegalStateException.
 */
package app.transaction.detail

import android.content.Context
import app.channel.formatQuantityString
import app.resources.DurationPlurals
import com.lorremex.trading.data.types.PendingTime
import java.util.concurrent.TimeUnit
import withdrawal.WithdrawDelayCalculator

class PendingTimeFormatter(
    private val context: Context,
    private val transactionSupportTimeUseCase: WithdrawDelayCalculator
) {

    // The plural format argument is the day count as an Int.
    private fun Long.formatDuration(pendingTime: PendingTime): String {
        val resId =
            if (pendingTime.isOnlyWorkingDays) DurationPlurals.WORKING_DAYS else DurationPlurals.DAYS
        // The Long is narrowed with toInt, which picks the plural form and fills the text, so
        // values beyond Int range wrap.
        return context.formatQuantityString(resId, toInt(), toInt())
    }

    fun formatRange(pendingTime: PendingTime): String {
        // Only the max part is pluralized; the usual time goes in as a bare number, so usual 3 and
        // max 5 give "3-" followed by the plural text for 5.
        return "%s-%s".format(
            WithdrawDelayCalculator.getUsualTime(pendingTime),
            pendingTime.maxTime.formatDuration(pendingTime)
        )
    }

    fun formatStandardTime(pendingTime: PendingTime): String {
        return WithdrawDelayCalculator.getUsualTime(pendingTime)
            .formatDuration(pendingTime)
    }

    fun formatUsualTime(pendingTime: PendingTime): String {
        val delay = pendingTime.usualTime
        // Timing "day" respects isOnlyWorkingDays; "hour" always uses hour plurals and passes the
        // Long itself as the format argument.
        return when (pendingTime.timing) {
            "day" -> delay.formatDuration(pendingTime)
            "hour" -> context.formatQuantityString(DurationPlurals.HOURS, delay.toInt(), delay)
            else -> throw IllegalStateException("Unknown transaction pending timing: ${pendingTime.timing}")
        }
    }

    fun formatMaxTime(pendingTime: PendingTime): String {
        return pendingTime.maxTime.formatDuration(pendingTime)
    }

    fun formatSupportTime(): String {
        val (markDelay, timeUnit) = transactionSupportTimeUseCase.getWithdrawalDelay()
        // Support time never uses working-day plurals, and units other than DAYS and HOURS throw.
        return when (timeUnit) {
            TimeUnit.DAYS -> context.formatQuantityString(
                DurationPlurals.DAYS,
                markDelay.toInt(),
                markDelay
            )
            TimeUnit.HOURS -> context.formatQuantityString(
                DurationPlurals.HOURS,
                markDelay.toInt(),
                markDelay
            )
            else -> throw IllegalStateException("Unsupported timeUnit: $timeUnit")
        }
    }

    fun formatEndTime(pendingTime: PendingTime): String {
        return WithdrawDelayCalculator.getEffectiveTime(pendingTime)
            .formatDuration(pendingTime)
    }

    companion object
}
