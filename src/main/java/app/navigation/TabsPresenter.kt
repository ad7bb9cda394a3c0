/*
 * Connects a TabLayout to a ViewPager through an adapter of navigation tab items, and sends screen
 * changes into the fragment stack of the current tab. setup must run first: it installs the
 * adapter, attaches a mediator that calls configureTab for each position, and registers the
 * selection listener. applyTabModel then applies UI state (icon tint, tab list, enabled flags and
 * badge counts) and keeps the previously shown tab type selected. Tabs with Svg icons get an
 * inflated custom view whose image is reloaded on each select or unselect, and the badge is
 * reattached to that image after each load.
 */
package app.navigation

import com.lorremex.trading.R
import app.assets.AssetLoader
import app.channel.getColorCompat
import app.lanterel.tabs.TabModel
import app.lanterel.tabs.TabsUiState
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabsAdapter
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabItem
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import app.ui.recycler.findFragmentAtPosition
import app.ui.recycler.getFragmentTag
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class TabsPresenter(
    private val view: MainNavigationView,
    private val bridge: TabHost,
) {
    /**
     * Pager positions and tab layout positions both index into this adapter's tab list.
     */
    private val adapter: NavigationTabsAdapter = NavigationTabsAdapter(view.fragment)
    private val router: NavigationTabCallbacks = NavigationTabCallbacks(view.fragmentManager)
    /**
     * Select and unselect swap an Svg tab between its selected and unselected asset, and reselect
     * resets the current tab's stack.
     */
    private val selectionListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = bindTabIcon(tab)

        override fun onTabUnselected(tab: TabLayout.Tab) = bindTabIcon(tab)

        override fun onTabReselected(tab: TabLayout.Tab) = this@TabsPresenter.onTabReselected()
    }

    private val context: Context
        get() = view.fragment

    private val currentRoute: NavigationTabItem?
        get() = adapter.getTabItemOrNull(view.viewPager.currentItem)

    /**
     * A null tag makes showScreen, replaceScreen and onTabReselected return without doing
     * anything.
     */
    private val currentKey: String?
        get() = adapter.getFragmentTag(view.viewPager.currentItem)

    fun showScreen(screen: FragmentScreen) {
        router.showScreenFromRoot(currentKey ?: return, screen)
    }

    fun getCurrentFragment(): Fragment? {
        return adapter.findFragmentAtPosition(view.viewPager.currentItem, view.fragmentManager)
    }

    fun getRouter(): NavigationTabCallbacks {
        return router
    }

    /**
     * An existing custom view is reused; otherwise the layout is inflated against the tab's parent
     * without being attached to it.
     */
    private fun inflateTabView(tab: TabLayout.Tab): View =
        tab.customView ?: LayoutInflater.from(context)
            .inflate(R.layout.layout_tab_item, tab.parent as ViewGroup, false)

    fun applyTabModel(vo: TabsUiState) {
        view.tabLayout.setTabIconTintResource(vo.tabIconTint)
        // The type is read before the adapter's tabs are replaced, so the same tab is found again
        // even if its index moves, e.g. from index 2 in the old list to index 1 in the new one.
        val currentTab = currentRoute?.type
        setTabsEnabled(vo.tabs, vo.isEnabled)

        if (currentTab != null) selectTab(currentTab)
    }

    private fun setTabsEnabled(tabs: List<TabModel>, isEnabled: Boolean) {
        // The adapter is updated first so that indexOfTab below resolves against the new list; a
        // tab the layout has no entry for is skipped.
        adapter.setTabs(tabs.map { it.tabItem })

        for (tabModel in tabs) {
            val tab =
                view.tabLayout.getTabAt(adapter.indexOfTab(tabModel.tabItem.type)) ?: continue
            tab.view.isEnabled = isEnabled
            applyBadge(tab, tabModel.count)
        }
    }

    fun selectTab(tab: TabType) {
        var normalTab = tab
        // A type that is not in the adapter falls back to the type of the host's tab stack.
        if (!adapter.containsTab(normalTab)) normalTab = bridge.getTabStack().type

        view.viewPager.setCurrentItem(adapter.indexOfTab(normalTab), false)
    }

    fun replaceScreen(screen: FragmentScreen) {
        router.showScreen(currentKey ?: return, screen)
    }

    private fun applyBadge(tab: TabLayout.Tab, count: Int) {
        if (count > 0) showBadge(tab, count) else removeBadge(tab)
    }

    private fun removeBadge(tab: TabLayout.Tab) {
        val customView = tab.customView
        val root = customView as? FrameLayout
        root?.foreground = null

        tab.removeBadge()
    }

    private fun showBadge(tab: TabLayout.Tab, count: Int) {
        // The badge is created on first use, and its color and number are reapplied on every call.
        val badge = tab.orCreateBadge
        badge.setBackgroundColor(context.getColorCompat(R.color.birchRed))
        badge.number = count
        updateBadge(tab)
    }


    private fun updateBadge(tab: TabLayout.Tab) {
        val customView = tab.customView
        // Only FrameLayout custom views are handled, so tabs with resource icons keep the
        // TabLayout's own badge placement.
        val root = customView as? FrameLayout ?: return
        val badge = tab.badge ?: return
        val icon = root.findViewById<ImageView>(R.id.tab_icon)
        if (icon != null) {
            // The badge is detached before it is attached, so repeated calls do not attach it
            // twice.
            BadgeUtils.detachBadgeDrawable(badge, root)
            BadgeUtils.attachBadgeDrawable(badge, icon, root)
        }
    }

    fun setup() {
        // Swiping is off, so pages change only through tab clicks or selectTab.
        view.viewPager.isUserInputEnabled = false
        view.viewPager.adapter = adapter

        val configure = object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) =
                configureTab(tab, position)
        }

        // autoRefresh is true, so the tabs are configured again when the adapter's data changes,
        // and smoothScroll is false.
        TabLayoutMediator(view.tabLayout, view.viewPager, true, false, configure).attach()
        view.tabLayout.addOnTabSelectedListener(selectionListener)
    }

    private fun tabClicked(i: Int, v: View) {
        // Fragment tags, not positions, decide whether the clicked tab is already shown.
        val isCurrentTab =
            currentKey == adapter.getFragmentTag(i)

        if (!isCurrentTab) bridge.selectTab(i)
    }

    private fun configureTab(tab: TabLayout.Tab, i: Int) {
        val item = adapter.getTabItem(i)
        tab.id = item.idRes
        // The mediator makes the tabs after setup, so each tab's click reaches the host from here.
        tab.view.setOnClickListener { v -> tabClicked(i, v) }
        when (val type = item.icon) {
            is NavigationTabItem.Icon.Resource -> {
                // Clears any custom view left on the tab from an earlier Svg configuration.
                tab.customView = null
                tab.setIcon(type.drawableRes)
            }
            is NavigationTabItem.Icon.Svg -> {
                tab.setIcon(null)
                tab.customView = inflateTabView(tab)
                // The position is passed explicitly because the mediator configures the tab before
                // adding it to the layout, so tab.position is not yet valid.
                bindTabIcon(tab, i)
            }
        }
    }


    /**
     * Returns quietly when the item is not an Svg icon or when the custom view or its icon view is
     * missing.
     */
    private fun bindTabIcon(tab: TabLayout.Tab, position: Int = tab.position) {
        val badge = adapter.getTabItemOrNull(position)?.icon as? NavigationTabItem.Icon.Svg ?: return
        val root = tab.customView ?: return
        val icon = root.findViewById<ImageView?>(R.id.tab_icon) ?: return
        val isSelected = position == view.tabLayout.selectedTabPosition
        val asset = if (isSelected) badge.selectedImageData else badge.unselectedImageData
        AssetLoader.load(icon, asset) {
            // The badge is reattached only after the asset has loaded into the icon.
            updateBadge(tab)
        }
    }

    /**
     * Non-null counterpart of currentRoute, read through getTabItem.
     */
    val currentItem: NavigationTabItem
        get() = adapter.getTabItem(view.viewPager.currentItem)

    /**
     * Reselecting the shown tab resets its stack to the root.
     */
    fun onTabReselected() {
        router.resetTab(currentKey ?: return)
    }
}
