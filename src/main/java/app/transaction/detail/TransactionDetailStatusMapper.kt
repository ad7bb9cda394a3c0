/*
 * Builds the TransactionAlert shown on a transaction's detail screen from withdraw and deposit
 * transactions. Texts come from the Android Context's string resources, and timing pieces come
 * from the pending-time formatter. Each builder fills in a title, a description, an alert type, an
 * info line and a link label. Where an isSupportTimeExpired flag is taken, it switches the info
 * line and the link label together. Every builder except the failed one requires pendingTime and
 * throws IllegalArgumentException when it is null.
 */
package app.transaction.detail

import com.lorremex.trading.R
import HelpCenterScreens.TransactionAlert
import transactionalert.TransactionAlertType
import android.content.Context
import app.datetime.DateFormatter
import app.profile2.StatusUseCase
import app.transactions.createdAtInMillis
import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.UserTransaction
import com.lorremex.trading.data.types.WithdrawTransaction
import java.util.Date

class TransactionDetailStatusMapper(
    private val context: Context,
    private val dateFormatter: DateFormatter,
    private val profileRepository: StatusUseCase,
    private val transactionDetailTimingMapper: PendingTimeFormatter
) {
    fun createWithdrawStatus(
        transaction: WithdrawTransaction,
        isSupportTimeExpired: Boolean
    ): TransactionAlert {
        // requireNotNull fails fast with IllegalArgumentException, so callers must pass only
        // transactions that carry a pendingTime.
        val pendingTime = requireNotNull(transaction.pendingTime)

        return TransactionAlert(
            name = context.getString(R.string.withdraw_title),
            description = context.getString(
                R.string.withdraw_time_range,
                transactionDetailTimingMapper.formatRange(pendingTime),
                transactionDetailTimingMapper.formatUsualTime(pendingTime),
                ""
            ),
            type = TransactionAlertType.WITHDRAW,
            info = if (isSupportTimeExpired) {
                buildSupportTimeMessage(transaction = transaction)
            } else {
                formatTransactionId(transaction)
            },
            descriptionLink = if (isSupportTimeExpired) {
                getSupportExpiredLabel()
            } else {
                getDefaultLabel()
            }
        )
    }

    /**
     * Unlike createWithdrawStatus, the title and description name the handler, and only the end
     * time from pendingTime is shown.
     */
    fun createWithdrawPendingStatus(transaction: WithdrawTransaction): TransactionAlert {
        val pendingTime = requireNotNull(transaction.pendingTime)

        return TransactionAlert(
            name = context.getString(
                R.string.handler_title,
                transaction.handlerName
            ),
            description = context.getString(
                R.string.handler_description,
                transaction.handlerName,
                transactionDetailTimingMapper.formatEndTime(pendingTime),
                ""
            ),
            type = TransactionAlertType.WITHDRAW,
            info = formatTransactionId(transaction),
            descriptionLink = getDefaultLabel()
        )
    }

    /**
     * Produces the same handler-based text as createWithdrawPendingStatus, but the alert type is
     * DEPOSIT.
     */
    fun createDepositStatus(transaction: DepositTransaction): TransactionAlert {
        val pendingTime = requireNotNull(transaction.pendingTime)

        return TransactionAlert(
            name = context.getString(
                R.string.handler_title,
                transaction.handlerName
            ),
            description = context.getString(
                R.string.handler_description,
                transaction.handlerName,
                transactionDetailTimingMapper.formatEndTime(pendingTime),
                ""
            ),
            type = TransactionAlertType.DEPOSIT,
            info = formatTransactionId(transaction),
            descriptionLink = getDefaultLabel()
        )
    }

    /**
     * The description shows only the usual time, not the range, and info and link switch on the
     * flag exactly as in createWithdrawStatus.
     */
    fun createWithdrawAwaitingStatus(
        transaction: WithdrawTransaction,
        isSupportTimeExpired: Boolean
    ): TransactionAlert {
        val pendingTime = requireNotNull(transaction.pendingTime)

        return TransactionAlert(
            name = context.getString(R.string.withdraw_title),
            description = context.getString(
                R.string.awaiting_description,
                transactionDetailTimingMapper.formatUsualTime(pendingTime),
                ""
            ),
            type = TransactionAlertType.WITHDRAW,
            info = if (isSupportTimeExpired) {
                buildSupportTimeMessage(transaction = transaction)
            } else {
                formatTransactionId(transaction)
            },
            descriptionLink = if (isSupportTimeExpired) {
                getSupportExpiredLabel()
            } else {
                getDefaultLabel()
            }
        )
    }

    /**
     * This builder never reads pendingTime, so it also works for withdrawals without one. The
     * support time comes from the formatter with no transaction input.
     */
    fun createWithdrawFailedStatus(transaction: WithdrawTransaction): TransactionAlert {
        return TransactionAlert(
            name = context.getString(R.string.failed_title),
            description = context.getString(
                R.string.failed_description,
                transactionDetailTimingMapper.formatSupportTime(),
                ""
            ),
            type = TransactionAlertType.WITHDRAW,
            info = formatTransactionId(transaction),
            descriptionLink = getDefaultLabel()
        )
    }

    /**
     * This method accepts any UserTransaction, so withdraw and deposit transactions both use it as
     * their default info line.
     */
    fun formatTransactionId(transaction: UserTransaction): String {
        return context.getString(
            R.string.transaction_id_format,
            transaction.id
        )
    }

    private fun getDefaultLabel(): String {
        return context.getString(R.string.default_label)
    }

    private fun getSupportExpiredLabel(): String {
        return context.getString(R.string.support_expired_label)
    }

    /**
     * Converts createdAtInMillis to a Date and shows it in medium date style.
     */
    private fun formatTransactionDate(transaction: Transaction): String {
        val date = Date(transaction.createdAtInMillis())

        return dateFormatter.formatMediumDate(date = date)
    }

    /**
     * The user id comes from the injected StatusUseCase rather than from the transaction.
     */
    private fun formatUserId(): String {
        return profileRepository.userId.toString()
    }

    /**
     * The arguments must stay in the order the support_time_message placeholders expect: completed
     * time, handler name, transaction id, user id, creation date.
     */
    private fun buildSupportTimeMessage(transaction: UserTransaction): String {
        // This check repeats the caller's own, because the helper reads pendingTime itself from
        // the UserTransaction.
        val pendingTime = requireNotNull(transaction.pendingTime)
        // This value goes into the message through toString(), so its default string form appears
        // instead of formatter output.
        val supportCompletedTime = pendingTime.supportCompletedTime

        return context.getString(
            R.string.support_time_message,
            supportCompletedTime.toString(),
            transaction.handlerName,
            transaction.id,
            formatUserId(),
            formatTransactionDate(transaction)
        )
    }
}
