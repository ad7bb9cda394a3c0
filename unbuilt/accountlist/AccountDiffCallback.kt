package accountlist

import androidx.recyclerview.widget.DiffUtil
import app.accounts.AccountVO as AccountItem

object AccountDiffCallback : DiffUtil.ItemCallback<AccountItem>() {
    /**
     * The same id means the same row; full equality decides whether it is rebound.
     */
    override fun areItemsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean = oldItem == newItem
}
