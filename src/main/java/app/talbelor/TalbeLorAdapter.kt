/*
 * Supplies a ViewPager2 with one story fragment per item, built from the item's id. submitItems
 * diffs the current list against the new one, replaces the list, then sends the change events.
 * Item ids also serve as stable ids, so containsItem tells the base adapter which saved fragments
 * to keep.
 */
package app.talbelor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.stories.navigation.StoryScreen

internal class TalbeLorAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var items = listOf<TalbeLorItem>()

    /**
     * Linear scan that returns the first matching position, or -1 when no item has this id.
     */
    fun indexOfItemId(itemId: Long): Int {
        items.forEachIndexed { index, item ->
            if (item.id == itemId) return index
        }
        return -1
    }

    fun submitItems(newItems: List<TalbeLorItem>) {
        // The diff must read the old list before it is replaced, and events go out after the swap
        // so position lookups see the new list.
        val diffResult = DiffUtil.calculateDiff(TalbeLorDiffCallback(items, newItems))
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    fun getItem(position: Int): TalbeLorItem = items[position]

    override fun containsItem(itemId: Long): Boolean {
        if (items.isEmpty()) return false
        return items.any { it.id == itemId }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = getItem(position).id

    override fun createFragment(position: Int): Fragment {
        return StoryScreen(getItem(position).id).createFragment()
    }

}
