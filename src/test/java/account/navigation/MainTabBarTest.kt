package account.navigation

import content.tapWhereDrawn
import content.tradingScreen
import account.ComposeScreen
import android.view.View
import app.account.di.AccountGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.navigation.tab.NavigationHolderFragment
import com.lorremex.trading.modules.profile.status.main.ProfileStatusFragment
import content.awaitUntil
import content.signInOnBackend
import events.composeOnThisTestsChoreographer
import events.withMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.trading.di.TradingGraph
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import Zz2IGZDLsGu1w6EkHd7iDRYS.LanteRelTabTypeProvider
import Zz2IGZDLsGu1w6EkHd7iDRYS.MainNavigationTabs
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabItem
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabsAdapter
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabsConditions
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.modules.lottery.LotteryImageUrlBuilder
import content.appGraph
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The trading screen's tab bar (TabsPresenter over MainNavigationTabs' tabs): the pager opens on the
 * trade room's page, and a tab tapped at its place on screen shows its screen in the pager, in the tab's navigation holder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MainTabBarTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun tappedAccountTabShowsTheUsersProfile() {
        signInOnBackend(backend, "tabs@example.com")
        backend.state.users.getValue("tabs@example.com").apply { firstName = "Ann"; lastName = "Lee" }
        withMainLooper { AccountGraph.get().statusUseCase.loadProfiles() }
        val activity = tradingScreen().setup().get()
        val pager = activity.findViewById<View>(R.id.viewPager)!!
        assertTrue(ComposeScreen(activity, ProfileStatusFragment::class.java).nodes().isEmpty())

        // A tap at the tab's place on screen: the tab bar lies above the pager, not under it.
        tapWhereDrawn(activity.findViewById<View>(R.id.accountTabId)!!)
        awaitUntil { activity.supportFragmentManager.fragments.any { it is NavigationHolderFragment && it.isResumed } }
        val tab = ComposeScreen(activity, ProfileStatusFragment::class.java)
        awaitUntil { "Ann Lee" in tab.texts() }
        assertEquals(listOf("Ann Lee", "Profile"), tab.texts().take(2))
        assertEquals(View.VISIBLE, pager.visibility)
    }

    /** The tab bar built anew as a source changes (here a badge: the chart toolbar's) keeps the tab that shows. */
    @Test
    fun theShownTabStaysWhenTheTabsAreBuiltAgain() {
        signInOnBackend(backend, "rebuilt@example.com")
        val activity = tradingScreen().setup().get()
        activity.findViewById<View>(R.id.accountTabId)!!.performClick()
        awaitUntil { activity.supportFragmentManager.fragments.any { it is NavigationHolderFragment && it.isResumed } }
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)!!
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        val adapter = pager.adapter as NavigationTabsAdapter
        val before = adapter.getTabItem(adapter.indexOfTab(TabType.ACCOUNT))
        TradingGraph.get(activity).chartToolbarBadgesRepository.updateNeedDisplay(true)
        // The tabs are built anew (each a new item), and the pager lays them out.
        awaitUntil { adapter.getTabItemOrNull(adapter.indexOfTab(TabType.ACCOUNT)) !== before }
        assertFalse(adapter.getTabItemOrNull(adapter.indexOfTab(TabType.ACCOUNT)) === before)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.accountTabId, tabs.getTabAt(pager.currentItem)?.id)
        assertEquals(R.id.accountTabId, tabs.getTabAt(tabs.selectedTabPosition)?.id)
    }

    /**
     * The tabs' order and choice: education leads only where offered, the trade room's tab on every start, tournaments
     * where on (else bonuses where payments are), the VIP icon only for VIP where statuses are.
     */
    @Test
    fun tabsFollowTheUsersConditions() {
        val tabs = MainNavigationTabs(LanteRelTabTypeProvider(), LotteryImageUrlBuilder("brand", appGraph().tradingApiServices))
        fun conditions(status: String?, education: Boolean, tournaments: Boolean, statuses: Boolean) = NavigationTabsConditions(
            status?.let { UserStatus(it) }, false, null, false, education, tournaments, true, statuses, false, true, false,
        )
        assertEquals(
            listOf(TabType.EDUCATION, TabType.PREDICTIONS, TabType.LANTEREL, TabType.TOURNAMENTS, TabType.DASHBOARD, TabType.ACCOUNT),
            tabs.getTabs(conditions("vip", education = true, tournaments = true, statuses = true)).map { it.type },
        )
        // Without tournaments, a user who may pay gets the bonuses tab in their place.
        assertEquals(
            listOf(TabType.PREDICTIONS, TabType.LANTEREL, TabType.BONUSES, TabType.DASHBOARD, TabType.ACCOUNT),
            tabs.getTabs(conditions(null, false, false, true)).map { it.type },
        )
        fun accountIcon(status: String?, statuses: Boolean) = tabs.getTabs(conditions(status, false, false, statuses)).last().icon
        assertEquals(NavigationTabItem.Icon.Resource(R.drawable.account_tab_account_vip), accountIcon("vip", statuses = true))
        assertEquals(NavigationTabItem.Icon.Resource(R.drawable.account_tab_account), accountIcon("vip", statuses = false))
        assertEquals(NavigationTabItem.Icon.Resource(R.drawable.account_tab_account), accountIcon("gold", statuses = true))
    }
}
