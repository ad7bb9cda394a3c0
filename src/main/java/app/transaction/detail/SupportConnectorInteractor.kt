package app.transaction.detail

import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.data.types.Transaction
import support.ChatLauncher
import transactionchat.TransactionChatExtraMetaFieldsMapper

/** Opens the support chat about a transaction of the history, with the transaction's fields. */
class SupportConnectorInteractor(
    private val chatLauncher: ChatLauncher,
    private val appAnalytics: AppAnalytics,
    private val transactionChatExtraMetaFieldsMapper: TransactionChatExtraMetaFieldsMapper,
) {
    fun startSupport(transaction: Transaction) {
        appAnalytics.trackContactSupportButtonClick(transaction)
        chatLauncher.openChat("transaction_history", transactionChatExtraMetaFieldsMapper.map(transaction))
    }
}
