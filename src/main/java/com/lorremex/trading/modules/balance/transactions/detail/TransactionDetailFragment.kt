package com.lorremex.trading.modules.balance.transactions.detail

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Transaction

/** The detail of one transaction of the user's history. */
class TransactionDetailFragment : Fragment(R.layout.fragment_transaction_detail) {

    val transaction: Transaction by lazy { TransactionArgProvider(this, ARG_TRANSACTION, null)() as Transaction }

    companion object {
        private const val ARG_TRANSACTION = "transaction"

        fun newInstance(transaction: Transaction) =
            TransactionDetailFragment().apply { arguments = bundleOf(ARG_TRANSACTION to transaction) }
    }
}
