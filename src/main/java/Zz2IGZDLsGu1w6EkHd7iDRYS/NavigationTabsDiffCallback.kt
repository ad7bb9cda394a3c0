package Zz2IGZDLsGu1w6EkHd7iDRYS

import androidx.recyclerview.widget.DiffUtil

class NavigationTabsDiffCallback(
    private val old: List<NavigationTabItem>,
    private val new: List<NavigationTabItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    /**
     * Whole data-class equality, so any changed field makes it a different item, never a content
     * change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        old[oldItemPosition] == new[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areItemsTheSame(oldItemPosition, newItemPosition)
}
