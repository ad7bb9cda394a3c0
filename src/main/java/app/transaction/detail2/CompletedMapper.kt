/*
 * Builds the current-status row for a completed transaction from four providers: a success icon,
 * the resource provider's empty text as name, the transaction's formatted date as description in
 * the primary colour, and no progress colour or info.
 */
package app.transaction.detail2

import app.payment.TransactionColorProvider
import app.payment.TransactionDateFormatter
import app.payment.TransactionIconProvider
import app.payment.TransactionResourceProvider
import app.transaction.detail.TransactionDetailStatusVO
import com.lorremex.trading.data.types.Transaction

/** The current status of a completed transaction: done, on the day it was made. */
class CompletedMapper(
    private val dateFormatter: TransactionDateFormatter,
    private val iconProvider: TransactionIconProvider,
    private val colorProvider: TransactionColorProvider,
    private val resourceProvider: TransactionResourceProvider,
) {
    /**
     * The transaction's status is never checked here, so the caller decides that it counts as
     * completed; only the description depends on the transaction.
     */
    fun buildStatusItem(transaction: Transaction): TransactionDetailStatusVO = TransactionDetailStatusVO(
        icon = iconProvider.successIcon(),
        progressColor = null,
        name = resourceProvider.emptyInfo(),
        description = dateFormatter.formatTransaction(transaction),
        descriptionColor = colorProvider.getPrimaryColor(),
        info = null,
    )
}
