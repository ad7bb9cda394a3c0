package account.navigation

import account.ComposeScreen
import android.view.View
import app.account.di.AccountGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.navigation.tab.NavigationHolderFragment
import com.lorremex.trading.modules.profile.status.main.ProfileStatusFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.awaitUntil
import content.signInOnBackend
import events.composeOnThisTestsChoreographer
import events.withMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The trading screen's tab bar (TabsPresenter over MainNavigationTabs' tabs): the trade room is the
 * screen itself, and a tapped tab shows its screen in the pager, in the tab's navigation holder.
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
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        val pager = activity.findViewById<View>(R.id.viewPager)!!
        assertFalse(pager.isShown)

        activity.findViewById<View>(R.id.accountTabId)!!.performClick()
        awaitUntil { activity.supportFragmentManager.fragments.any { it is NavigationHolderFragment && it.isResumed } }
        val tab = ComposeScreen(activity, ProfileStatusFragment::class.java)
        awaitUntil { "Ann Lee" in tab.texts() }
        assertEquals(listOf("Ann Lee", "Profile"), tab.texts())
        assertEquals(View.VISIBLE, pager.visibility)
    }
}
