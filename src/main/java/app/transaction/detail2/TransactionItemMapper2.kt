/*
 * Builds display rows for transactions that ended in an error: a standalone error row, a two-row
 * user-transaction timeline, and two-row deposit items plus a deposit header. Error text comes by
 * one of two routes. buildErrorMessage matches the raw code case-insensitively against
 * ErrorCodeType names, chooses a template and may pass it a help text argument. getErrorTitle and
 * getErrorMessage instead ask PaymentErrorMapper for an ErrorInfo whose title and message are used
 * as resource ids. The isHelpCenterAvailable flag affects only the PAYMENT_LIMITS case. The class
 * keeps no state beyond its providers.
 */
package app.transaction.detail2

import app.transaction.detail.TransactionDetailStatusVO
import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.data.types.UserTransaction
import com.lorremex.trading.data.types.UserTransaction.ErrorCodeType
import app.payment.ErrorInfo
import app.payment.TransactionColorProvider
import app.payment.TransactionDateFormatter
import app.payment.PaymentErrorMapper
import app.payment.TransactionIconProvider
import app.payment.TransactionResourceProvider
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5

class TransactionItemMapper2(
    private val dateFormatProvider: TransactionDateFormatter,
    private val iconProvider: TransactionIconProvider,
    private val colorProvider: TransactionColorProvider,
    private val errorMessagesProvider: PaymentErrorMapper,
    private val resourceProvider: TransactionResourceProvider
) {

    /**
     * The description comes from buildErrorMessage, so for the same code and flag this row shows
     * the same text as the error row of buildTransactionItems.
     */
    fun createErrorItem(errorCode: String?, isHelpCenterAvailable: Boolean): TransactionDetailStatusVO {
        return TransactionDetailStatusVO(
            icon = iconProvider.getHeaderIcon(),
            progressColor = null,
            name = resourceProvider.getItemTitle(),
            description = buildErrorMessage(errorCode, isHelpCenterAvailable),
            descriptionColor = colorProvider.getPrimaryColor()
        )
    }

    fun buildTransactionItems(
        transaction: UserTransaction,
        isHelpCenterAvailable: Boolean
    ): List<TransactionDetailStatusVO> {
        // Unknown codes fall back to NO_REASON, a missing code stays null
        val errorCode = transaction.errorCode?.let { code ->
            ErrorCodeType.values().find { it.name.equals(code, ignoreCase = true) }
                ?: ErrorCodeType.NO_REASON
        }
        // Attached for PAYMENT_LIMITS only when the help center is available, like the message
        // built for that row.
        val helpText = if (isHelpCenterAvailable && errorCode == ErrorCodeType.PAYMENT_LIMITS) {
            resourceProvider.paymentLimitsHelpText()
        } else null

        // The error row receives the raw code again rather than the parsed errorCode.
        // buildErrorMessage repeats the same case-insensitive lookup, so its text and the
        // descriptionLink above agree on the code.
        return listOf(
            TransactionDetailStatusVO(
                icon = iconProvider.getTransactionIcon(),
                progressColor = colorProvider.getStatusColor(),
                name = resourceProvider.getTransactionLabel(),
                description = dateFormatProvider.formatUserTransaction(transaction),
                descriptionColor = colorProvider.getPrimaryColor()
            ),
            TransactionDetailStatusVO(
                icon = iconProvider.getErrorIcon(),
                progressColor = null,
                name = resourceProvider.getItemTitle(),
                description = buildErrorMessage(transaction.errorCode, isHelpCenterAvailable),
                descriptionColor = colorProvider.getPrimaryColor(),
                info = null,
                descriptionLink = helpText
            )
        )
    }

    /**
     * Unlike buildTransactionItems, this variant takes its text from PaymentErrorMapper. The title
     * becomes the description, drawn in the error color, and the message becomes the info.
     */
    fun buildDepositItems(transaction: DepositTransaction): List<TransactionDetailStatusVO> {
        return listOf(
            TransactionDetailStatusVO(
                icon = iconProvider.getTransactionIcon(),
                progressColor = colorProvider.getStatusColor(),
                name = resourceProvider.getDepositLabel(),
                description = dateFormatProvider.formatUserTransaction(transaction),
                descriptionColor = colorProvider.getPrimaryColor()
            ),
            TransactionDetailStatusVO(
                icon = iconProvider.getErrorIcon(),
                progressColor = null,
                name = resourceProvider.getItemTitle(),
                description = getErrorTitle(transaction.errorCode),
                descriptionColor = colorProvider.getErrorColor(),
                info = getErrorMessage(transaction.errorCode)
            )
        )
    }

    /**
     * The header description is the mapper's message for the code, the same text shown as info in
     * the second row of buildDepositItems.
     */
    fun buildDepositHeader(transaction: DepositTransaction): TransactionDetailStatusVO {
        return TransactionDetailStatusVO(
            icon = iconProvider.getHeaderIcon(),
            progressColor = null,
            name = resourceProvider.getItemTitle(),
            description = getErrorMessage(transaction.errorCode),
            descriptionColor = colorProvider.getPrimaryColor()
        )
    }

    private fun buildErrorMessage(
        errorCode: String?,
        isHelpCenterAvailable: Boolean
    ): String {
        // Example: "low_balance" matches LOW_BALANCE, an unmatched code such as "abc" becomes
        // NO_REASON, and null stays null. A null then reaches the no-reason template through the
        // else branch of resolveErrorStringId.
        val errorCodeType = errorCode?.let { code ->
            ErrorCodeType.values().find { it.name.equals(code, ignoreCase = true) }
                ?: ErrorCodeType.NO_REASON
        }

        // Only two cases supply a format argument. PAYMENT_LIMITS with the help center available
        // gets the payment-limits help text, and TURNOVER gets the turnover help text whatever the
        // flag. PAYMENT_LIMITS without the help center gets no argument and uses its own
        // no-help-center template.
        val argsStringKey = when {
            isHelpCenterAvailable && errorCodeType == ErrorCodeType.PAYMENT_LIMITS ->
                resourceProvider.paymentLimitsHelpText()
            errorCodeType == ErrorCodeType.TURNOVER -> resourceProvider.turnoverHelpText()
            else -> null
        }

        val formatStringId = resolveErrorStringId(errorCodeType, isHelpCenterAvailable)

        // The argument form of getString is used only when a help text was chosen; every other
        // code reads its template without arguments.
        return argsStringKey?.let {
            resourceProvider.getString(formatStringId, it)
        } ?: resourceProvider.getString(formatStringId)
    }

    private fun getErrorMessage(errorCode: String?): String {
        // The message field of ErrorInfo is passed directly as the resource id. What a null or
        // unknown code yields is decided by PaymentErrorMapper.errorFor, not here.
        val key = getErrorInfo(errorCode).message
        return resourceProvider.getString(key)
    }

    private fun getErrorInfo(code: String?): ErrorInfo {
        return errorMessagesProvider.errorFor(code)
    }

    /**
     * Trace: PAYMENT_LIMITS with the flag true gives the payment-limits text, with the flag false
     * the no-help-center text. KYC_REQUIRED, LOW_BALANCE and TURNOVER each have a fixed template.
     * NO_REASON, null and any other value fall to the no-reason text.
     */
    private fun resolveErrorStringId(errorCode: ErrorCodeType?, isHelpCenterAvailable: Boolean): Int {
        return when (errorCode) {
            ErrorCodeType.PAYMENT_LIMITS -> when (isHelpCenterAvailable) {
                true -> ResourceIds5.wallets_transactions_disconnected_svc_payment_limits_text
                false -> ResourceIds5.wallets_transactions_disconnected_svc_payment_limits_text_no_help_center
            }
            ErrorCodeType.KYC_REQUIRED -> ResourceIds5.wallets_transactions_disconnected_svc_kyc_required_text
            ErrorCodeType.LOW_BALANCE -> ResourceIds5.wallets_transactions_disconnected_svc_low_balance_text
            ErrorCodeType.TURNOVER -> ResourceIds5.wallets_transactions_disconnected_svc_turnover_text
            else -> ResourceIds5.wallets_transactions_disconnected_svc_no_reason_text
        }
    }

    /**
     * Public counterpart of getErrorMessage that reads the title field of the same ErrorInfo
     * lookup and resolves it as a string resource.
     */
    fun getErrorTitle(errorCode: String?): String {
        val key = getErrorInfo(errorCode).title
        return resourceProvider.getString(key)
    }

}
