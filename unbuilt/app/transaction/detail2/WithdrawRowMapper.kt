package app.transaction.detail2

import app.callback.ErrorInfo
import app.payment.PaymentErrorMapper
import app.payment.TransactionColorProvider
import app.payment.TransactionDateFormatter
import app.payment.TransactionIconProvider
import app.payment.TransactionResourceProvider
import app.resources.Res
import app.transaction.detail.TransactionDetailStatusVO
import com.lorremex.trading.data.types.WithdrawTransaction

/**
 * Maps a withdrawal to status rows for its detail view, taking the error title and message from
 * the transaction's error code.
 */
class WithdrawRowMapper(
    private val dateFormatter: TransactionDateFormatter,
    private val iconProvider: TransactionIconProvider,
    private val colorProvider: TransactionColorProvider,
    private val errorMessagesProvider: PaymentErrorMapper,
    private val resourceProvider: TransactionResourceProvider
) {
    /**
     * Title and message each call this, so one error row maps the same code twice.
     */
    private fun getErrorInfo(code: String): ErrorInfo {
        return errorMessagesProvider.mapErrorCode(code)
    }

    private fun getErrorMessage(errorCode: String): String {
        return resourceProvider.getString(getErrorInfo(errorCode).messageRes)
    }

    private fun getErrorTitle(errorCode: String): String {
        return resourceProvider.getString(getErrorInfo(errorCode).titleRes)
    }

    /**
     * Always returns three rows in display order: formatted date, withdrawal info, then the error.
     * Only the error row drops iconStart2, uses the error background and carries a description.
     */
    fun buildRows(transaction: WithdrawTransaction): List<TransactionDetailStatusVO> {
        return listOf(
            TransactionDetailStatusVO(
                icon = iconProvider.getTitle(),
                iconStart2 = colorProvider.getProgressColor(),
                textColor = resourceProvider.getDescriptionColor(),
                title = dateFormatter.formatWithdrawTransaction(transaction),
                backgroundColor = colorProvider.getPrimaryColor(),
                description = null
            ),
            TransactionDetailStatusVO(
                icon = iconProvider.getTitle(),
                iconStart2 = colorProvider.getProgressColor(),
                textColor = resourceProvider.getProgressColor(),
                title = resourceProvider.getString(Res.withdraw_info),
                backgroundColor = colorProvider.getPrimaryColor(),
                description = null
            ),
            TransactionDetailStatusVO(
                icon = iconProvider.getSubtitle(),
                iconStart2 = null,
                textColor = resourceProvider.getInfoColor(),
                title = getErrorTitle(transaction.errorCode),
                backgroundColor = colorProvider.getErrorColor(),
                description = getErrorMessage(transaction.errorCode),
            )
        )
    }

    /**
     * Standalone error row with the label icon and the title only; unlike the last row of
     * buildRows, its description stays null.
     */
    fun buildErrorRow(transaction: WithdrawTransaction): TransactionDetailStatusVO {
        return TransactionDetailStatusVO(
            icon = iconProvider.getLabel(),
            iconStart2 = null,
            textColor = resourceProvider.getInfoColor(),
            title = getErrorTitle(transaction.errorCode),
            backgroundColor = colorProvider.getErrorColor(),
            description = null,
        )
    }
}
