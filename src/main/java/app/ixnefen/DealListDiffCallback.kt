/*
 * Lets DiffUtil compare two DealsResult snapshots. Rows count as the same item when their uuid
 * matches, and as unchanged when they are equal; a changed row passes the new item itself as its
 * payload.
 */
package app.ixnefen

import androidx.recyclerview.widget.DiffUtil

class DealListDiffCallback(
    private val oldItems: DealsResult,
    private val newItems: DealsResult
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldItems.size()
    }

    override fun getNewListSize(): Int {
        return newItems.size()
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].uuid == newItems[newItemPosition].uuid
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    /**
     * DiffUtil asks for a payload only for rows with the same uuid whose contents differ, so in
     * practice this returns the new item.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            oldItem != newItem -> newItem
            else -> null
        }
    }
}
