package app.transaction.detail

import HelpCenterScreens.TransactionAlert
import app.sheet.SheetController
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.UserTransaction
import com.lorremex.trading.data.types.WithdrawTransaction
import com.lorremex.trading.modules.balance.transactions.processing.TransactionProcessingAlertScreen
import support.ChatLauncher
import transactionchat.TransactionChatExtraMetaFieldsMapper
import withdrawal.WithdrawDelayCalculator

/**
 * Support about a transaction of the history. A payment that is still under way (or a withdrawal
 * that failed) first gets its processing alert in the sheet, saying how long it takes and what to
 * write to support once that time is over; the chat opens from there. Any other transaction opens
 * the support chat at once, with the transaction's fields.
 */
class SupportConnectorInteractor(
    private val chatLauncher: ChatLauncher,
    private val appAnalytics: AppAnalytics,
    private val sheetController: SheetController,
    private val transactionSupportTimeUseCase: WithdrawDelayCalculator,
    private val transactionSupportMessageMapper: TransactionDetailStatusMapper,
    private val transactionChatExtraMetaFieldsMapper: TransactionChatExtraMetaFieldsMapper,
) {
    fun startSupport(transaction: Transaction) {
        appAnalytics.trackContactSupportButtonClick(transaction)
        val alert = alertOf(transaction)
        if (alert != null) {
            sheetController.showScreen(TransactionProcessingAlertScreen(transaction, alert))
        } else {
            chatLauncher.openChat("transaction_history", transactionChatExtraMetaFieldsMapper.map(transaction))
        }
    }

    /** The mapper's builders read the handler's times, so only a transaction that carries them gets an alert (a failed withdrawal aside). */
    private fun alertOf(transaction: Transaction): TransactionAlert? {
        val mapper = transactionSupportMessageMapper
        if (transaction is WithdrawTransaction && transaction.status == "error") return mapper.createWithdrawFailedStatus(transaction)
        if ((transaction as? UserTransaction)?.pendingTime == null) return null
        return when {
            transaction is DepositTransaction && transaction.status in DEPOSIT_UNDER_WAY -> mapper.createDepositStatus(transaction)
            transaction is WithdrawTransaction && transaction.status == "pending" ->
                mapper.createWithdrawAwaitingStatus(transaction, transactionSupportTimeUseCase.isExpired(transaction))
            transaction is WithdrawTransaction && transaction.status == "approved" ->
                mapper.createWithdrawStatus(transaction, transactionSupportTimeUseCase.isExpired(transaction))
            else -> null
        }
    }

    private companion object {
        val DEPOSIT_UNDER_WAY = setOf("pending", "requested")
    }
}
