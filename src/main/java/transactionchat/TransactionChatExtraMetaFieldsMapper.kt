/*
 * Builds a string map under fixed key names from a transaction. The amount becomes text through
 * toString, and the entries keep the order of the puts.
 */
package transactionchat

import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.UserTransaction

/** The transaction's fields that a support conversation about it starts with. */
class TransactionChatExtraMetaFieldsMapper {
    fun map(transaction: Transaction): Map<String, String> = buildMap {
        put("transaction_id", transaction.id)
        put("transaction_type", transaction.type)
        put("transaction_status", transaction.status)
        put("transaction_amount", transaction.amount.toString())
        // Other transaction types get no handler key at all.
        if (transaction is UserTransaction) put("payment_handler", transaction.handlerName)
    }
}
