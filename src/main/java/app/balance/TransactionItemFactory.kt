/*
 * Pages the balance screen's rows into a RecyclerView and picks a holder for each row by its
 * viewType. Transaction rows get TransactionViewHolder, and every other type gets the
 * empty-history holder. Rows are matched by Identifiable's id and compared by equality. dateAt
 * maps a list position to the day of its transaction.
 */
package app.balance

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.money.MoneyFormatter
import app.transaction.ui.Identifiable
import com.lorremex.trading.data.types.Transaction
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import ui.transactions.EmptyTransactionsVO
import ui.transactions.TransactionVO
import ui.transactions.adapter.EmptyTransactionViewHolder
import ui.transactions.adapter.TransactionViewHolder

/**
 * The balance screen's list of transaction rows (TransactionVO) and the empty-history row
 * (EmptyTransactionsVO), paged in; a click on a row hands its transaction to [onTransactionClick].
 */
class TransactionItemFactory(
    @Suppress("UNUSED_PARAMETER") moneyFormatter: MoneyFormatter,
) : PagingDataAdapter<Identifiable, RecyclerView.ViewHolder>(DIFF) {

    /**
     * By default it does nothing; the screen sets it to act on a tapped transaction.
     */
    var onTransactionClick: (Transaction) -> Any? = {}

    /**
     * peek reads the row without making the pager load more, and a not-yet-loaded row (null)
     * counts as a transaction row.
     */
    override fun getItemViewType(position: Int): Int = peek(position)?.viewType ?: TRANSACTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TRANSACTION) {
            // The holder passes back its position, and the row is looked up only at click time. A
            // click on a position that no longer holds a TransactionVO does nothing.
            TransactionViewHolder(parent, { index -> (peek(index) as? TransactionVO)?.let { onTransactionClick(it.transaction) } })
        } else {
            EmptyTransactionViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unlike peek, getItem can make the pager load the next page. A null placeholder binds
        // nothing.
        when (val item = getItem(position)) {
            is TransactionVO -> (holder as TransactionViewHolder).bind(item)
            is EmptyTransactionsVO -> (holder as EmptyTransactionViewHolder).bind(item)
        }
    }

    /** The day of the transaction at [position], in the device's zone; null for other rows. */
    fun dateAt(position: Int): LocalDate? =
        (position.takeIf { it in 0 until itemCount }?.let(::peek) as? TransactionVO)?.let {
            // createdAt is taken as epoch milliseconds. For example, 23:30 UTC falls on the next
            // day in a zone two hours ahead.
            Instant.ofEpochMilli(it.createdAt).atZone(ZoneId.systemDefault()).toLocalDate()
        }

    private companion object {
        const val TRANSACTION = 0

        val DIFF = object : DiffUtil.ItemCallback<Identifiable>() {
            // Rows with equal ids are the same row, and full equality then decides whether it must
            // be rebound.
            override fun areItemsTheSame(oldItem: Identifiable, newItem: Identifiable) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Identifiable, newItem: Identifiable) = oldItem == newItem
        }
    }
}
