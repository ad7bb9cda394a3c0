/*
 * Keeps the latest repeatable successful deposit and publishes it through a replaying shared flow.
 * loadRepeatableTransaction assigns the fetched result to repeatableTransaction, whose delegate is
 * bound to the same flow that getTransactions exposes.
 */
package app.brironia.ralsalor

import app.flow2.createSharedFlowWithReplay
import app.flow2.observableWithInitial
import app.transactions.TransactionRepository
import com.lorremex.trading.data.types.DepositTransaction
import kotlinx.coroutines.flow.SharedFlow

class RepeatableTransactionHolder(
    private val transactionLoader: TransactionRepository
) {

    // Replays the last load: the payment list subscribes after the load has often answered.
    private val transactionsFlow = createSharedFlowWithReplay<DepositTransaction?>()
    private val transactionsSharedFlow: SharedFlow<DepositTransaction?> = transactionsFlow

    var repeatableTransaction: DepositTransaction? by observableWithInitial(transactionsFlow, null)
        private set

    suspend fun loadRepeatableTransaction() {
        // Takes the first DepositTransaction in the fetched list. An empty list, or one without
        // such entries, yields null.
        repeatableTransaction = transactionLoader
            .fetchTransactionsByTypeAndStatus(
                type = "deposit", status = "success", isRepeatable = true
            )
            .filterIsInstance<DepositTransaction>()
            .firstOrNull()
    }

    fun getTransactions(): SharedFlow<DepositTransaction?> {
        return transactionsSharedFlow
    }
}
