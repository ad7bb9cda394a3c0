/*
 * Checks NavigationTabsAdapter, a ViewPager2 adapter fed a list of NavigationTabItem, against a
 * real pager on a FragmentActivity. setTabs replaces the whole tab list, and itemCount, indexOfTab
 * and containsTab answer from the current list. Each page shown is a NavigationHolderFragment
 * opened on its tab's screen. Robolectric does no layout on its own, so the pager is measured and
 * laid out by hand before its page fragments exist.
 */
package account.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabItem
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabsAdapter
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.navigation.TabItem
import com.lorremex.trading.modules.navigation.tab.NavigationHolderFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main navigation's pager: each tab opens its screen in its own navigation holder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationTabsAdapterTest {

    class PageFragment : Fragment(), TabItem {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

        override fun observeTitle(): Flow<String> = flowOf(requireArguments().getString("title")!!)
    }

    class PageScreen(private val title: String) : FragmentScreen() {
        override val tag: String get() = "page_$title"

        override fun createFragment(): Fragment = PageFragment().apply {
            arguments = Bundle().apply { putString("title", title) }
        }
    }

    /**
     * Builds a tab whose id is its type's ordinal plus one and whose screen is a PageScreen with
     * the given title.
     */
    private fun tab(type: TabType, title: String) =
        NavigationTabItem(type = type, idRes = type.ordinal + 1, screen = PageScreen(title), icon = NavigationTabItem.Icon.Resource(0))

    @Test
    fun tabsOpenTheirScreensAndFollowTheTabList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        val adapter = NavigationTabsAdapter(activity)
        pager.adapter = adapter
        adapter.setTabs(listOf(tab(TabType.DASHBOARD, "Dashboard"), tab(TabType.ACCOUNT, "Profile")))

        assertEquals(2, adapter.itemCount)
        // ACCOUNT is second in the list, so its index is 1; LOTTERY is not in the list at all, so
        // its index is -1.
        assertEquals(1, adapter.indexOfTab(TabType.ACCOUNT))
        assertEquals(-1, adapter.indexOfTab(TabType.LOTTERY))

        // Jumps straight to the account page without smooth scrolling, so no scroll animation has
        // to run before the layout pass.
        pager.setCurrentItem(adapter.indexOfTab(TabType.ACCOUNT), false)
        layout(pager)
        // ViewPager2's fragment adapter tags each page fragment "f" followed by its item id, so
        // this lookup finds the account page only if the adapter uses the tab type's ordinal as
        // that id.
        val holder = activity.supportFragmentManager.findFragmentByTag("f${TabType.ACCOUNT.ordinal}") as NavigationHolderFragment
        assertEquals("Profile", holder.title)

        // Replacing the list with only the dashboard drops the account tab from every query, and
        // the count falls from 2 to 1.
        adapter.setTabs(listOf(tab(TabType.DASHBOARD, "Dashboard")))
        assertFalse(adapter.containsTab(TabType.ACCOUNT))
        assertTrue(adapter.containsTab(TabType.DASHBOARD))
        assertEquals(1, adapter.itemCount)
    }

    /**
     * Measures and lays out at a fixed 1080 by 1920 and drains the main looper, twice. The pager
     * creates and attaches its page fragments from layout and posted work, and the first pass can
     * queue work that only the second pass lays out.
     */
    private fun layout(view: View) {
        repeat(2) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            )
            view.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
