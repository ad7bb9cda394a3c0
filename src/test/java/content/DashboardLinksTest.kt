package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.events.di.EventsGraph
import backend.BackendStandIn
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import com.lorremex.trading.modules.dashboard.more.DashboardMoreFragment
import com.lorremex.trading.modules.invitefriend.screen.InviteFriendFragment
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The links `bonuses` (on the dashboard tab, the dashboard alone: the bonuses tab is not the one shown) and `invite_friend` (invite a friend on
 * the account tab, for a paying user whose invite-friend status allows invites), through the content
 * graph's link handlers.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardLinksTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun bonusesLinkOpensTheDashboard() {
        val activity = openTradingOnBackend(backend, "bonuses-link@example.com", deposit = 500)
        val tabs = appContentGraph().tabNavigationController
        tabs.selectTab(TabType.DASHBOARD)
        // Pushes a screen onto the dashboard tab, which the next wait shows to be
        // DashboardMoreFragment, so the link has a screen to clear.
        tabs.addScreen(dashboard.more.AuthConfigUseCase())
        awaitUntil { activity.supportFragmentManager.fragments.any { it is DashboardMoreFragment } }
        appContentGraph().deepLinkHandler.handleLink("lorremex://bonuses")
        // Waits for the more screen to leave rather than for the dashboard to appear, because the
        // dashboard fragment can already be listed beneath it.
        awaitUntil { activity.supportFragmentManager.fragments.none { it is DashboardMoreFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is DashboardFragment })
        assertFalse(activity.supportFragmentManager.fragments.any { it is DashboardMoreFragment })
        assertEquals(TabType.DASHBOARD, appContentGraph().tabNavigationController.selectedTab)
    }

    @Test
    fun inviteFriendLinkOpensInviteAFriendOnTheAccountTab() {
        // Published before the trading screen opens, so the start sees invites enabled.
        publishRemoteConfig(mapOf("invite_friend_enabled" to "true"))
        val activity = openTradingOnBackend(backend, "invite-link@example.com", deposit = 500)
        // The start's preloader loads the invite-friend status.
        awaitUntil { EventsGraph.get().inviteFriendStore.status != null }
        appContentGraph().deepLinkHandler.handleLink("lorremex://invite_friend")
        // A non-null view means the fragment has created its view and has not merely been added.
        awaitUntil { activity.supportFragmentManager.fragments.any { it is InviteFriendFragment && it.view != null } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is InviteFriendFragment })
        assertEquals(TabType.ACCOUNT, appContentGraph().tabNavigationController.selectedTab)
    }
}
