/*
 * Passes each DiffUtil check to the old item's own DelegateItem methods, so identity, content
 * equality and change payload are defined per item type.
 */
package app.delegate

import androidx.recyclerview.widget.DiffUtil

object ItemComparator: DiffUtil.ItemCallback<DelegateItem>() {
    override fun areItemsTheSame(oldItem: DelegateItem, newItem: DelegateItem) = oldItem.isSameItem(newItem)

    override fun areContentsTheSame(oldItem: DelegateItem, newItem: DelegateItem) = oldItem.isContentEqual(newItem)

    override fun getChangePayload(oldItem: DelegateItem, newItem: DelegateItem) = oldItem.changePayload(newItem)
}
