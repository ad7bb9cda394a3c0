/*
 * Backs a ViewPager2 with one fragment per navigation tab item, each identified by that item's id.
 * setTabs diffs the old and new lists, swaps the list, then dispatches granular updates to the
 * pager. Lookups by tab type scan the current list in order.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import com.lorremex.trading.modules.navigation.tab.NavigationHolderFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class NavigationTabsAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    private var tabs: List<NavigationTabItem> = emptyList()

    private fun extractTabs(): List<TabType> = tabs.map { it.type }

    fun getTabItem(position: Int): NavigationTabItem = tabs[position]

    fun getTabItemOrNull(position: Int): NavigationTabItem? = tabs.getOrNull(position)

    fun containsTab(tab: TabType): Boolean = tab in extractTabs()

    fun setTabs(newTabs: List<NavigationTabItem>) {
        val result = DiffUtil.calculateDiff(NavigationTabsDiffCallback(tabs, newTabs))
        // Replaced before dispatching so counts and ids reflect the new list.
        this.tabs = newTabs
        result.dispatchUpdatesTo(this)
    }

    override fun containsItem(itemId: Long): Boolean {
        return tabs.any { tab ->
            tab.id == itemId
        }
    }

    override fun getItemCount(): Int = tabs.size

    override fun getItemId(position: Int) = getTabItem(position).id

    /**
     * Returns -1 when the tab type is absent; the first match wins for duplicates.
     */
    fun indexOfTab(tab: TabType): Int = extractTabs().indexOf(tab)

    override fun createFragment(position: Int): Fragment {
        return NavigationHolderFragment.newInstance(getTabItem(position).screen)
    }
}
