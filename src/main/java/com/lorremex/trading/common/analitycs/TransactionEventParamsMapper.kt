/*
 * Builds the string map of analytics parameters for a transaction: its id, type and status, plus a
 * time_status key when one can be derived. buildAnalyticsParams dispatches on the type string to
 * deposit or withdraw helpers, and withdrawals are further split by status. Each helper compares
 * the current server time with deadlines from WithdrawDelayCalculator or, for pending withdrawals,
 * with processing time plus a delay derived from the user status in StatusStore. A missing
 * deadline or user status leaves time_status out instead of failing.
 */
package com.lorremex.trading.common.analitycs

import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.UserTransaction
import com.lorremex.trading.data.types.WithdrawTransaction
import com.lorremex.trading.data.types.status.UserStatus
import app.logo.ServerTimeProvider
import withdrawal.WithdrawDelayCalculator
import app.transactions.processedAtInMillis
import app.status.StatusStore

/**
 * Формирует набор analytics-параметров для события на основе состояния транзакции.
 *
 * Класс определяет:
 * - базовые поля транзакции (id, тип, статус)
 * - дополнительный временной статус для депозитов и выводов
 *
 * Источники данных:
 * - текущее время берётся из серверного времени, а не из локального системного времени устройства.
 */
class TransactionEventParamsMapper(
    private val serverTimeProvider: ServerTimeProvider,
    private val statusUseCase: StatusStore,
) {

    // Формирует итоговый набор analytics-параметров для транзакции.
    fun buildAnalyticsParams(transaction: Transaction): Map<String, String> {
        // The three base keys are always present; the map is mutable so the optional time status
        // can be appended afterwards.
        val params = mutableMapOf(
            "transaction_id" to transaction.id,
            "transaction_type" to transaction.type,
            "transaction_status" to transaction.status
        )
        // time_status is added only when resolveTimeStatus returns non-null, so consumers must
        // treat this key as optional.
        resolveTimeStatus(transaction)?.let { params[TIME_STATUS] = it }
        return params
    }

    private fun resolveTimeStatus(transaction: Transaction): String? {
        // Relies on type "deposit" meaning a DepositTransaction and "withdraw" a
        // WithdrawTransaction; a mismatched class makes the cast throw ClassCastException, and any
        // other type string gives no time status.
        return when (transaction.type) {
            "deposit" -> {
                val depositTransaction = transaction as DepositTransaction
                depositTimeStatus(depositTransaction)
            }

            "withdraw" -> {
                resolveWithdrawStatus(transaction as WithdrawTransaction)
            }

            else -> null
        }
    }

    private fun resolveWithdrawStatus(transaction: WithdrawTransaction): String? {
        // Statuses other than approved, success and pending give null, so no time_status is sent
        // for them.
        return when (transaction.status) {
            "approved" -> approvedWithdrawStatus(transaction)
            "success" -> completedWithdrawStatus(transaction)
            "pending" -> pendingWithdrawStatus(transaction)
            else -> null
        }
    }

    private fun depositTimeStatus(transaction: DepositTransaction): String? {
        val maxDeadline = WithdrawDelayCalculator.getMaxDeadline(transaction)
        val supportLimit = WithdrawDelayCalculator.getSupportDeadline(transaction)
        if (maxDeadline == null || supportLimit == null) return null

        // Exceeded is checked first, then the support limit; e.g. maxDeadline 1000, supportLimit
        // 400 and now 500 match neither, giving go_to_support, while now 400 gives
        // limited_support.
        return when {
            serverTimeProvider.currentTimeMillis() >= maxDeadline -> EXCEEDED_PROCESSING_TIME
            serverTimeProvider.currentTimeMillis() <= supportLimit -> LIMITED_SUPPORT
            else -> GO_TO_SUPPORT
        }
    }

    private fun approvedWithdrawStatus(transaction: WithdrawTransaction): String? {
        val maxDeadline = WithdrawDelayCalculator.getMaxDeadline(transaction)
        val supportLimit = WithdrawDelayCalculator.getSupportDeadline(transaction)
        if (maxDeadline == null || supportLimit == null) return null

        return when {
            serverTimeProvider.currentTimeMillis() >= maxDeadline -> EXCEEDED_PROCESSING_TIME
            serverTimeProvider.currentTimeMillis() <= supportLimit -> LIMITED_SUPPORT
            else -> GO_TO_SUPPORT
        }
    }

    private fun completedWithdrawStatus(transaction: WithdrawTransaction): String? {
        val supportDeadline = WithdrawDelayCalculator.getCompletionDeadline(transaction) ?: return null
        // The comparison is strict, so at exactly the completion deadline the result is still
        // waiting_money_after_completion.
        return if (serverTimeProvider.currentTimeMillis() > supportDeadline) {
            TOO_LONG_AFTER_COMPLETION
        } else {
            WAITING_MONEY_AFTER_COMPLETION
        }
    }

    private fun pendingWithdrawStatus(transaction: WithdrawTransaction): String? {
        // Without a user status the verification delay can't be computed, so the time status is
        // omitted.
        val userStatus = statusUseCase.getUserStatus() ?: return null
        val verificationDeadline = verificationDeadline(transaction, userStatus)
        return if (serverTimeProvider.currentTimeMillis() > verificationDeadline) {
            EXCEEDED_VERIFICATION_TIME
        } else {
            WAITING_VERIFICATION
        }
    }

    private fun verificationDeadline(
        transaction: UserTransaction,
        userStatus: UserStatus
    ): Long {
        val statusDelay =
            WithdrawDelayCalculator.getDelayMillis(userStatus)
        // For example, processedAt 10000 plus a delay of 5000 gives 15000; pendingWithdrawStatus
        // reports exceeded only from 15001 on.
        return transaction.processedAtInMillis() + statusDelay
    }

    companion object {
        private const val TIME_STATUS = "time_status"

        private const val WAITING_MONEY_AFTER_COMPLETION = "waiting_money_after_completion"
        private const val TOO_LONG_AFTER_COMPLETION = "too_long_after_completion"
        private const val EXCEEDED_PROCESSING_TIME = "exceeded_processing_time"
        private const val EXCEEDED_VERIFICATION_TIME = "exceeded_verification_time"
        private const val GO_TO_SUPPORT = "go_to_support"
        private const val LIMITED_SUPPORT = "limited_support"
        private const val WAITING_VERIFICATION = "waiting_verification"
    }
}
