package Zz2IGZDLsGu1w6EkHd7iDRYS

import androidx.recyclerview.widget.DiffUtil

class NavigationTabsDiffCallback(
    private val old: List<NavigationTabItem>,
    private val new: List<NavigationTabItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    /**
     * The same tab is the same item id (the adapter's getItemId): a tab built anew (the account
     * tab's screen is a new instance on each build) is a content change, and the pager stays on it.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        old[oldItemPosition].id == new[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        old[oldItemPosition] == new[newItemPosition]
}
