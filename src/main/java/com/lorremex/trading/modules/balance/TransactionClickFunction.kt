/*
 * Bound function reference to BalanceScreenFragment.onTransactionClick. Invoking it with a
 * transaction calls that method on the fragment given to the constructor.
 */
package com.lorremex.trading.modules.balance

import com.lorremex.trading.data.types.Transaction
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TransactionClickFunction(
    balanceScreenFragment: BalanceScreenFragment
) : FunctionReferenceImpl(
    1,
    balanceScreenFragment,
    BalanceScreenFragment::class.java,
    "onTransactionClick",
    "onTransactionClick(Lcom/lorremex/trading/data/types/Transaction;)V",
    0
), Function1<Transaction, Any?> {

    /**
     * Returns Unit, matching the void signature recorded above.
     */
    override fun invoke(transaction: Transaction) {
        (receiver as BalanceScreenFragment).onTransactionClick(transaction)
    }
}
