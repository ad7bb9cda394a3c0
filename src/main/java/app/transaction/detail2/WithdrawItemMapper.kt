/*
 * Builds the withdrawal progress display: a four-row status list, plus a separate summary row that
 * can be built on its own. In the list, two rows use the success icon and color, then comes a
 * pending row whose description names the handler and whose info comes from statusLabel, and last
 * an empty row with no description and no progress color. statusLabel picks one of four texts by
 * checking, in order, a missing pending time, WithdrawDelayCalculator.isExpired and the refund
 * flag. The summary uses pendingTimeLabel, which falls back to the handler text when no pending
 * time is set.
 */
package app.transaction.detail2

import app.payment.TransactionColorProvider
import app.payment.TransactionDateFormatter
import app.payment.TransactionIconProvider
import app.payment.TransactionResourceProvider
import app.resources.ResourceIds
import app.transaction.detail.PendingTimeFormatter
import app.transaction.detail.TransactionDetailStatusVO
import withdrawal.WithdrawDelayCalculator
import com.lorremex.trading.data.types.WithdrawTransaction

class WithdrawItemMapper(
    private val transactionDateFormatProvider: TransactionDateFormatter,
    private val transactionSupportTimeUseCase: WithdrawDelayCalculator,
    private val transactionDetailTimingMapper: PendingTimeFormatter,
    private val transactionIconProvider: TransactionIconProvider,
    private val transactionColorProvider: TransactionColorProvider,
    private val transactionResourceProvider: TransactionResourceProvider,
) {
    /**
     * Only the third row has an info text, and the row order and count of four are fixed, so code
     * that reads rows by position relies on them.
     */
    fun withdrawItems(transaction: WithdrawTransaction): List<TransactionDetailStatusVO> =
        listOf(
            TransactionDetailStatusVO(
                icon = transactionIconProvider.successIcon(),
                progressColor = transactionColorProvider.successProgressColor(),
                name = transactionResourceProvider.withdrawInfo(),
                description = transactionDateFormatProvider.formatTransaction(transaction),
                descriptionColor = transactionColorProvider.textColor(),
                info = null,
            ),
            TransactionDetailStatusVO(
                icon = transactionIconProvider.successIcon(),
                progressColor = transactionColorProvider.successProgressColor(),
                name = transactionResourceProvider.progressInfo(),
                description = transactionDateFormatProvider.formatUserTransaction(transaction),
                descriptionColor = transactionColorProvider.textColor(),
                info = null,
            ),
            TransactionDetailStatusVO(
                icon = transactionIconProvider.pendingIcon(),
                progressColor = transactionColorProvider.pendingProgressColor(),
                name = transactionResourceProvider.pendingInfo(),
                description = handlerLabel(transaction),
                descriptionColor = transactionColorProvider.textColor(),
                info = statusLabel(transaction),
            ),
            TransactionDetailStatusVO(
                icon = transactionIconProvider.emptyIcon(),
                progressColor = null,
                name = transactionResourceProvider.emptyInfo(),
                description = null,
                descriptionColor = transactionColorProvider.textColor(),
                info = null,
            ),
        )

    /**
     * Builds one row separate from withdrawItems; its description is the pending range, or the
     * handler text when no pending time is set.
     */
    fun withdrawSummary(transaction: WithdrawTransaction): TransactionDetailStatusVO =
        TransactionDetailStatusVO(
            icon = transactionIconProvider.summaryIcon(),
            progressColor = null,
            name = transactionResourceProvider.pendingInfo(),
            description = pendingTimeLabel(transaction),
            descriptionColor = transactionColorProvider.textColor(),
            info = null,
        )

    /**
     * The pending row and the summary fallback both use this, so without a pending time the two
     * show the same handler text.
     */
    private fun handlerLabel(transaction: WithdrawTransaction): String =
        transactionResourceProvider.getString(ResourceIds.HANDLER, transaction.handlerName)

    // Falls back to the handler text when no pending time is known.
    private fun pendingTimeLabel(transaction: WithdrawTransaction): String =
        transaction.pendingTime?.let {
            // Here `it` is the non-null pending time, and only its range goes into the text.
            transactionResourceProvider.getString(ResourceIds.PENDING_TIME, transactionDetailTimingMapper.formatRange(it))
        } ?: handlerLabel(transaction)

    // Chooses the status text: no pending time, expired support time, refund, or the regular case.
    private fun statusLabel(transaction: WithdrawTransaction): String {
        // A local copy lets the later branches use the time as non-null after the null check.
        val time = transaction.pendingTime
        return if (time == null) {
            transactionResourceProvider.getString(ResourceIds.NO_PENDING_STATUS)
        } else if (transactionSupportTimeUseCase.isExpired(transaction)) {
            transactionResourceProvider.getString(
                ResourceIds.PENDING_STATUS_WITH_END,
                transaction.handlerName,
                transactionDetailTimingMapper.formatMaxTime(time),
                transactionDetailTimingMapper.formatEndTime(time),
            )
        } else if (transaction.isRefund) {
            // The refund text's usual time comes from the static
            // WithdrawDelayCalculator.getUsualTime, while the regular branch formats it with
            // formatUsualTime. Both branches pass four arguments in the same order: handler,
            // usual, maximum and end time.
            transactionResourceProvider.getString(
                ResourceIds.REFUND_STATUS,
                transaction.handlerName,
                WithdrawDelayCalculator.getUsualTime(time),
                transactionDetailTimingMapper.formatMaxTime(time),
                transactionDetailTimingMapper.formatEndTime(time),
            )
        } else {
            // The regular case: handler name, then the usual, maximum and end times, all formatted
            // from the same pending time.
            transactionResourceProvider.getString(
                ResourceIds.STATUS,
                transaction.handlerName,
                transactionDetailTimingMapper.formatUsualTime(time),
                transactionDetailTimingMapper.formatMaxTime(time),
                transactionDetailTimingMapper.formatEndTime(time),
            )
        }
    }
}
