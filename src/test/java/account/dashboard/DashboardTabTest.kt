package account.dashboard

import account.ComposeScreen
import android.view.View
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import com.lorremex.trading.modules.dashboard.more.DashboardMoreFragment
import com.lorremex.trading.modules.toptraders.hallOfFame.screen.HallOfFameFragment
import com.lorremex.trading.modules.tournaments.menu.TournamentsMenuFragment
import content.awaitUntil
import content.openTradingOnBackend
import content.publishRemoteConfig
import app.events.di.EventsGraph
import com.lorremex.trading.modules.invitefriend.screen.InviteFriendFragment
import events.composeOnThisTestsChoreographer
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The dashboard tab (MainNavigationTabs' dashboard screen, DashboardViewModel from the account
 * graph): a paying user where tournaments are on gets the tournaments entry, which opens their menu;
 * the quick actions' show-more button opens the more list, whose top traders open the hall of fame.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class DashboardTabTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
        // Published before the test opens any screen, so the tournaments and invite-friend flags
        // are already set when the dashboard is built.
        publishRemoteConfig(mapOf("tournaments_enabled" to "true", "invite_friend_enabled" to "true"))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun dashboardTabOpensTheTournamentsMenu() {
        val activity = openTradingOnBackend(backend, "dashboard@example.com", deposit = 500)
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        // The row can only be clicked once the dashboard's content has loaded, so the test waits
        // for its text instead of clicking at once.
        awaitUntil { "Tournaments" in dashboard.texts() }

        dashboard.click("Tournaments")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is TournamentsMenuFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is TournamentsMenuFragment })
    }

    /** The invite-friend row (the programme open to a paying user) shows its dot until it is opened once. */
    @Test
    fun inviteFriendRowKeepsItsDotUntilOpened() {
        val activity = openTradingOnBackend(backend, "dashboard-invite@example.com", deposit = 500)
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { "Invite friends" in dashboard.texts() }
        // The dot is looked up as a whole entry of the screen's texts, so it has to be a text of
        // its own beside the row's label.
        assertTrue("●" in dashboard.texts())

        dashboard.click("Invite friends")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is InviteFriendFragment } }
        // Read straight from the preferences rather than from the screen, so the check holds
        // whether or not the dashboard is drawn again after the row is opened.
        assertFalse(EventsGraph.get().inviteFriendPreferences.isInviteFriendBadgeVisible)
    }

    @Test
    fun showMoreOpensTheMoreListAndItsTopTraders() {
        val activity = openTradingOnBackend(backend, "dashboard-more@example.com", deposit = 500)
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { "Show more" in dashboard.texts() }

        dashboard.click("Show more")
        // A second ComposeScreen, this time over the more list's fragment, because the more list's
        // rows are not part of the dashboard's content.
        val more = ComposeScreen(activity, DashboardMoreFragment::class.java)
        awaitUntil { "Top traders" in more.texts() }
        more.click("Top traders")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is HallOfFameFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is HallOfFameFragment })
    }
}
