/*
 * Row holder for an empty transaction list: it inflates its own layout into the parent and shows
 * stub text with tinted side drawables.
 */
package ui.transactions.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.databinding.AdapterItemEmptyTransactionsBinding
import extensions.layoutInflater
import ui.transactions.EmptyTransactionsVO
import app.stories.args.ViewBindingInflater

class EmptyTransactionViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemEmptyTransactionsBinding = ViewBindingInflater(AdapterItemEmptyTransactionsBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: EmptyTransactionsVO) {
        // compoundDrawables has one slot per side, and sides without a drawable are null, so the
        // safe call skips them.
        binding.emptyTransactions.compoundDrawables.forEach {
            it?.colorFilter = item.colorFilter
        }
        binding.emptyTransactions.text = item.stubText
    }

}
