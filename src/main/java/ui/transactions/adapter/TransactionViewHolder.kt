/*
 * Row holder for one transaction: it inflates its layout, reports clicks by adapter position and
 * fills type, amount, icons and an optional bonus block from a TransactionVO.
 */
package ui.transactions.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.databinding.AdapterItemTransactionsBinding
import extensions.layoutInflater
import ui.transactions.TransactionVO
import app.stories.args.ViewBindingInflater

class TransactionViewHolder(
    parent: ViewGroup,
    onClickItem: (index: Int) -> Unit,
    private val binding: AdapterItemTransactionsBinding = ViewBindingInflater(AdapterItemTransactionsBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // The position is read when the click happens, not when the holder is built, so it
            // follows the row across rebinds. It can be RecyclerView.NO_POSITION (-1) while the
            // item is being removed.
            onClickItem(bindingAdapterPosition)
        }
    }

    fun bind(transaction: TransactionVO) {
        binding.transactionType.setContentText(transaction.type)
        binding.transactionType.setDescriptionText(transaction.handlerName)

        binding.transactionAmount.setContentText(transaction.amount)
        binding.transactionAmount.setDescriptionText(transaction.date)

        binding.transactionTypeIcon.setImageDrawable(transaction.typeIcon)

        binding.transactionStatusIcon.setImageResource(transaction.statusIcon)
        binding.transactionStatusIcon.setColorFilter(transaction.statusIconColor)

        // A null bonusAmount hides the whole bonus group.
        binding.transactionBonusGroup.isVisible = transaction.bonusAmount != null

        // The text is set only when a bonus is present; otherwise the group is hidden, so stale
        // text from a recycled row is never seen.
        transaction.bonusAmount?.let { binding.transactionBonusAmount.text = it }
        binding.transactionBonus.setDescriptionText(transaction.bonusPercent ?: "")
    }

}
