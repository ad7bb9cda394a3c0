/*
 * Compares two snapshots of adapter items for DiffUtil, treating equal items as the same entry.
 */
package app.talbelor

import androidx.recyclerview.widget.DiffUtil

/**
 * A RecyclerView diff callback for the [TalbeLorAdapter]; items match when they are equal.
 */
internal class TalbeLorDiffCallback(
    private val oldItems: List<TalbeLorItem>,
    private val newItems: List<TalbeLorItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldItems[oldPosition] == newItems[newPosition]
    }

    /**
     * Contents count as unchanged whenever items match, so a diff yields only moves, inserts and
     * removals, never item changes.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return areItemsTheSame(oldPosition, newPosition)
    }

}
