/*
 * Builds the ordered status rows that a transaction detail view shows for a withdrawal or a
 * deposit, as lists of TransactionDetailStatusVO. Each row takes its icon, progress color and text
 * color from the injected providers, and its name and description from the resource and date
 * formatters. A withdrawal always yields four rows and a deposit three, and in both lists only the
 * last row has a null progressColor. Of the two lists, only the withdrawal's last row carries an
 * info text, which pendingLabel builds from the pending time, the refund flag and the handler
 * name.
 */
package app.transaction.detail2

import app.payment.TransactionColorProvider
import app.payment.TransactionDateFormatter
import app.payment.TransactionIconProvider
import app.payment.TransactionResourceProvider
import app.resources.ResourceIds
import app.transaction.detail.PendingTimeFormatter
import app.transaction.detail.TransactionDetailStatusVO
import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.data.types.WithdrawTransaction

class TransactionItemMapper(
    private val transactionDateFormatProvider: TransactionDateFormatter,
    private val transactionDetailTimingMapper: PendingTimeFormatter,
    private val transactionIconProvider: TransactionIconProvider,
    private val transactionColorProvider: TransactionColorProvider,
    private val transactionResourceProvider: TransactionResourceProvider,
) {
    /**
     * Rows come in a fixed order: withdrawInfo with the formatTransaction date, progressInfo with
     * the fixed WITHDRAW_PROGRESS text, pendingInfo with the user-facing date, and a final row
     * without a progress color. Code that reads rows by position relies on this order and on the
     * list size of four.
     */
    fun withdrawItems(transaction: WithdrawTransaction): List<TransactionDetailStatusVO> =
        listOf(
            TransactionDetailStatusVO(
                icon = transactionIconProvider.iconName(),
                progressColor = transactionColorProvider.progressColor(),
                name = transactionResourceProvider.withdrawInfo(),
                description = transactionDateFormatProvider.formatTransaction(transaction),
                descriptionColor = transactionColorProvider.textColor(),
                info = null,
            ),
            TransactionDetailStatusVO(
                icon = transactionIconProvider.iconName(),
                progressColor = transactionColorProvider.progressColor(),
                name = transactionResourceProvider.progressInfo(),
                description = transactionResourceProvider.getString(ResourceIds.WITHDRAW_PROGRESS),
                descriptionColor = transactionColorProvider.textColor(),
                info = null,
            ),
            TransactionDetailStatusVO(
                icon = transactionIconProvider.iconName(),
                progressColor = transactionColorProvider.progressColor(),
                name = transactionResourceProvider.pendingInfo(),
                description = transactionDateFormatProvider.formatUserTransaction(transaction),
                descriptionColor = transactionColorProvider.textColor(),
                info = null,
            ),
            TransactionDetailStatusVO(
                icon = transactionIconProvider.iconName(),
                progressColor = null,
                name = transactionResourceProvider.getString(ResourceIds.PENDING_TIME_NONE),
                description = transactionDateFormatProvider.formatUserTransaction(transaction),
                descriptionColor = transactionColorProvider.textColor(),
                info = pendingLabel(transaction),
            ),
        )

    /**
     * The three deposit rows follow the withdrawal list, but the second row uses depositInfo and
     * DEPOSIT_STATUS and there is no pendingInfo row. The last row has info set to null, so a
     * deposit never shows pending-time text.
     */
    fun depositItems(transaction: DepositTransaction): List<TransactionDetailStatusVO> =
        listOf(
            TransactionDetailStatusVO(
                icon = transactionIconProvider.iconName(),
                progressColor = transactionColorProvider.progressColor(),
                name = transactionResourceProvider.withdrawInfo(),
                description = transactionDateFormatProvider.formatTransaction(transaction),
                descriptionColor = transactionColorProvider.textColor(),
                info = null,
            ),
            TransactionDetailStatusVO(
                icon = transactionIconProvider.iconName(),
                progressColor = transactionColorProvider.progressColor(),
                name = transactionResourceProvider.depositInfo(),
                description = transactionResourceProvider.getString(ResourceIds.DEPOSIT_STATUS),
                descriptionColor = transactionColorProvider.textColor(),
                info = null,
            ),
            TransactionDetailStatusVO(
                icon = transactionIconProvider.iconName(),
                progressColor = null,
                name = transactionResourceProvider.getString(ResourceIds.PENDING_TIME_NONE),
                description = transactionDateFormatProvider.formatUserTransaction(transaction),
                descriptionColor = transactionColorProvider.textColor(),
                info = null,
            ),
        )

    // Text depends on whether a pending time is known and whether the withdrawal is a refund.
    private fun pendingLabel(transaction: WithdrawTransaction): String {
        // pendingTime is copied into a local so that the branches below can use it as non-null
        // after the null check.
        val time = transaction.pendingTime
        // The null check comes first, so a refund with no pending time still gets the
        // PENDING_TIME_NONE text rather than the refund text.
        return if (time == null) {
            transactionResourceProvider.getString(ResourceIds.PENDING_TIME_NONE)
        } else if (transaction.isRefund) {
            // For a refund, the range and the standard time are passed as format arguments in this
            // order, so the REFUND_PENDING string must expect them in that order.
            transactionResourceProvider.getString(
                ResourceIds.REFUND_PENDING,
                transactionDetailTimingMapper.formatRange(time),
                transactionDetailTimingMapper.formatStandardTime(time),
            )
        } else {
            // A non-refund puts the handler name where the refund case puts the range, followed by
            // the same standard time.
            transactionResourceProvider.getString(
                ResourceIds.PENDING_HANDLER,
                transaction.handlerName,
                transactionDetailTimingMapper.formatStandardTime(time),
            )
        }
    }
}
