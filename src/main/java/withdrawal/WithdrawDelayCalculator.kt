/*
 * Decides when a transaction's waiting periods end by adding a duration to the transaction's
 * processed time and comparing the result with server time. Withdrawal delays depend on the user's
 * status from the status store, chosen through the delayPeriod mapping. Support, completion and
 * max deadlines come from the transaction's pending time, whose day counts are converted to
 * milliseconds. Instance methods read the current server time and status, while the companion
 * functions are plain calculations usable without an instance.
 */
package withdrawal

import app.status.StatusStore
import app.logo.ServerTimeProvider
import app.transactions.processedAtInMillis
import com.lorremex.trading.data.types.PendingTime
import com.lorremex.trading.data.types.UserTransaction
import com.lorremex.trading.data.types.WithdrawTransaction
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isGold
import com.lorremex.trading.data.types.status.isVipAtLeast
import java.util.concurrent.TimeUnit

class WithdrawDelayCalculator(
    private val serverTimeProvider: ServerTimeProvider,
    private val statusUseCase: StatusStore,
) {

    /**
     * A transaction without pending time has no support deadline and is never expired; the
     * comparison is strict, so a time equal to the deadline is not yet expired.
     */
    fun isExpired(transaction: UserTransaction): Boolean {
        val deadline = getSupportDeadline(transaction) ?: return false
        return serverTimeProvider.currentTimeMillis() > deadline
    }

    fun isWithdrawalExpired(transaction: WithdrawTransaction): Boolean {
        // With no known status the withdrawal counts as not expired, whereas getWithdrawalDelay
        // falls back to the standard delay in that case.
        val status = statusUseCase.getUserStatus() ?: return false
        return serverTimeProvider.currentTimeMillis() > getWithdrawalExpiryTime(transaction, status)
    }

    private fun getWithdrawalExpiryTime(transaction: WithdrawTransaction, userStatus: UserStatus): Long {
        // For a gold status this adds 1 day, 86,400,000 ms, to the processed time.
        return transaction.processedAtInMillis() + getDelayMillis(userStatus)
    }

    fun getWithdrawalDelay(): Pair<Long, TimeUnit> {
        val status = statusUseCase.getUserStatus()
        return status?.delayPeriod ?: standardDelay
    }

    companion object {

        private val standardDelay = 3L to TimeUnit.DAYS
        private val goldDelay = 1L to TimeUnit.DAYS
        private val vipDelay = 4L to TimeUnit.HOURS

        private val UserStatus.delayPeriod: Pair<Long, TimeUnit>
            get() = when {
                // The VIP check runs first, so a status that passes both checks gets the 4-hour
                // delay rather than the gold one.
                isVipAtLeast() -> vipDelay
                isGold() -> goldDelay
                else -> standardDelay
            }

        fun getDelayMillis(userStatus: UserStatus): Long {
            val delay = userStatus.delayPeriod
            // Converts the amount with its unit; the VIP pair (4, HOURS) yields 14,400,000 ms.
            return delay.second.toMillis(delay.first)
        }

        fun getSupportDeadline(transaction: UserTransaction): Long? {
            // Null pending time gives a null deadline, which isExpired treats as no deadline.
            val pendingTime = transaction.pendingTime ?: return null
            return transaction.processedAtInMillis() + pendingTime.supportTimeMillis()
        }

        fun getCompletionDeadline(transaction: UserTransaction): Long? {
            val pendingTime = transaction.pendingTime ?: return null
            return transaction.processedAtInMillis() + pendingTime.effectiveTimeMillis()
        }

        fun getMaxDeadline(transaction: UserTransaction): Long? {
            val pendingTime = transaction.pendingTime ?: return null
            return transaction.processedAtInMillis() + pendingTime.maxTimeMillis()
        }

        // Pending times are counted in days.
        private fun PendingTime.supportTimeMillis(): Long {
            return TimeUnit.DAYS.toMillis(getEffectiveSupportTime(this))
        }

        private fun PendingTime.effectiveTimeMillis(): Long {
            return TimeUnit.DAYS.toMillis(getEffectiveTime(this))
        }

        private fun PendingTime.maxTimeMillis(): Long {
            return TimeUnit.DAYS.toMillis(maxTime)
        }

        fun getEffectiveSupportTime(pendingTime: PendingTime): Long {
            // A support time of 0 is treated as unset and maxTime is used instead; with
            // supportTime 0 and maxTime 5 the result is 5, which supportTimeMillis turns into
            // 432,000,000 ms.
            return pendingTime.supportTime.takeIf { it != 0L } ?: pendingTime.maxTime
        }

        fun getEffectiveTime(pendingTime: PendingTime): Long {
            // Returns supportCompletedTime only when it is non-null and non-zero; otherwise
            // maxTime.
            if (pendingTime.supportCompletedTime != null) {
                val completed = pendingTime.supportCompletedTime
                if (completed != null && completed != 0L) {
                    return completed
                }
            }
            return pendingTime.maxTime
        }

        fun getUsualTime(pendingTime: PendingTime): Long {
            // Hour-based timings always report a single unit.
            if (pendingTime.timing == "hour") {
                return 1L
            }
            return pendingTime.usualTime
        }
    }
}
