package transactionalert

import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.WithdrawTransaction

/** Which help-center article a processing transaction's alert offers: deposits' or withdrawals'. */
enum class TransactionAlertType {
    DEPOSIT,
    WITHDRAW;

    companion object {
        fun of(transaction: Transaction): TransactionAlertType =
            if (transaction is WithdrawTransaction || transaction.type == "withdraw") WITHDRAW else DEPOSIT
    }
}
