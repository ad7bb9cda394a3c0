/*
 * Tells the list differ that two accounts are the same row when their ids match, and that a row
 * needs rebinding only when equals reports a difference.
 */
package accountlist

import androidx.recyclerview.widget.DiffUtil
import app.accounts.AccountVO

object AccountDiffCallback : DiffUtil.ItemCallback<AccountVO>() {
    override fun areItemsTheSame(oldItem: AccountVO, newItem: AccountVO): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: AccountVO, newItem: AccountVO): Boolean = oldItem == newItem
}
