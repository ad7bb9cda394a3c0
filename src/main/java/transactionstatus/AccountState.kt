package transactionstatus

import androidx.recyclerview.widget.DiffUtil
import app.transaction.detail.TransactionDetailStatusVO

/**
 * Diff rules of the transaction status rows: a row is the same step when its name is, and
 * unchanged when every field is.
 */
object AccountState {
    val diffCallback: DiffUtil.ItemCallback<TransactionDetailStatusVO> =
        object : DiffUtil.ItemCallback<TransactionDetailStatusVO>() {
            override fun areItemsTheSame(
                oldItem: TransactionDetailStatusVO,
                newItem: TransactionDetailStatusVO
            ): Boolean = oldItem.name == newItem.name

            override fun areContentsTheSame(
                oldItem: TransactionDetailStatusVO,
                newItem: TransactionDetailStatusVO
            ): Boolean = oldItem == newItem
        }
}
