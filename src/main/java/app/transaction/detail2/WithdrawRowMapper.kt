/*
 * Maps a withdrawal that carries an error code into detail rows: a three-row list from buildRows
 * and a single error row from buildErrorRow. Both use the transaction's errorCode.
 * errorMessagesProvider turns that code into an ErrorInfo whose title and message resource ids
 * resourceProvider then resolves to strings. The class keeps no state of its own, so the two
 * methods can be called in any order.
 */
package app.transaction.detail2

import app.payment.ErrorInfo
import app.payment.PaymentErrorMapper
import app.payment.TransactionColorProvider
import app.payment.TransactionDateFormatter
import app.payment.TransactionIconProvider
import app.payment.TransactionResourceProvider
import app.resources.Res
import app.transaction.detail.TransactionDetailStatusVO
import com.lorremex.trading.data.types.WithdrawTransaction

class WithdrawRowMapper(
    private val dateFormatter: TransactionDateFormatter,
    private val iconProvider: TransactionIconProvider,
    private val colorProvider: TransactionColorProvider,
    private val errorMessagesProvider: PaymentErrorMapper,
    private val resourceProvider: TransactionResourceProvider
) {
    /**
     * Passes the code on unchanged, null included. What a null or unknown code maps to is decided
     * entirely by errorFor.
     */
    private fun getErrorInfo(code: String?): ErrorInfo {
        return errorMessagesProvider.errorFor(code)
    }

    /**
     * Each of these helpers runs its own lookup, so buildRows resolves the same code twice: once
     * for the title, once for the message.
     */
    private fun getErrorMessage(errorCode: String?): String {
        return resourceProvider.getString(getErrorInfo(errorCode).message)
    }

    private fun getErrorTitle(errorCode: String?): String {
        return resourceProvider.getString(getErrorInfo(errorCode).title)
    }

    /**
     * Always returns three rows in display order: formatted date, withdrawal info, then the error.
     * Only the error row drops the progress colour, takes the error colour and carries info.
     */
    fun buildRows(transaction: WithdrawTransaction): List<TransactionDetailStatusVO> {
        // The second row reuses the title icon and the progress colour of the first row and
        // differs only in name and description.
        return listOf(
            TransactionDetailStatusVO(
                icon = iconProvider.getTitle(),
                progressColor = colorProvider.getProgressColor(),
                name = resourceProvider.getDescriptionColor(),
                description = dateFormatter.formatUserTransaction(transaction),
                descriptionColor = colorProvider.getPrimaryColor(),
                info = null
            ),
            TransactionDetailStatusVO(
                icon = iconProvider.getTitle(),
                progressColor = colorProvider.getProgressColor(),
                name = resourceProvider.getProgressColor(),
                description = resourceProvider.getString(Res.withdraw_info),
                descriptionColor = colorProvider.getPrimaryColor(),
                info = null
            ),
            TransactionDetailStatusVO(
                icon = iconProvider.getSubtitle(),
                progressColor = null,
                name = resourceProvider.getInfoColor(),
                description = getErrorTitle(transaction.errorCode),
                descriptionColor = colorProvider.getErrorColor(),
                info = getErrorMessage(transaction.errorCode),
            )
        )
    }

    /**
     * Unlike the third row of buildRows, this uses the label icon and leaves info null, so it
     * carries the error title but no message.
     */
    fun buildErrorRow(transaction: WithdrawTransaction): TransactionDetailStatusVO {
        return TransactionDetailStatusVO(
            icon = iconProvider.getLabel(),
            progressColor = null,
            name = resourceProvider.getInfoColor(),
            description = getErrorTitle(transaction.errorCode),
            descriptionColor = colorProvider.getErrorColor(),
            info = null,
        )
    }
}
