/*
 * Each test drives the trading screen to the invite-a-friend screen through openSheet, clicks one
 * of its buttons and waits for the sheet fragment with the given tag to have a view. setUp starts
 * a fresh BackendStandIn, hooks Compose to this test's Choreographer and publishes the remote
 * config before any screen opens. The guide test then waits for the guide text to fill in. The
 * stat help test clicks the rules link, waits for the sheet to go and compares the started
 * intent's link with the one InviteFriendLinksProvider builds from the same remote config.
 */
package events

import account.ComposeScreen
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.invitefriend2.InviteFriendLinksProvider
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import com.lorremex.trading.modules.invitefriend.screen.InviteFriendFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appGraph
import content.awaitUntil
import content.openTradingOnBackend
import content.publishRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.sheetFragment

/**
 * Invite a friend's sheets, as the app routes to them: the dashboard's invite-friend row opens the screen, whose
 * buttons put the sheets (their presenters from the events graph) on the sheets. The guide shows the backend's
 * payouts, the stats help closes as its button opens the programme's rules page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class InviteFriendSheetsTest {
    /**
     * Assigned anew in setUp for every test and shut down in tearDown.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
        // The stat help test expects web_rotator_host as the host of the link it opens.
        publishRemoteConfig(mapOf("invite_friend_enabled" to "true", "web_rotator_host" to "trade.example"))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun howItWorksOpensTheGuideWithTheBackendsPayouts() {
        // Each test signs in with its own email.
        val activity = openSheet("guide@example.com", R.id.howItWorksButton, "invite_friend_guide_fragment")
        val text = activity.sheetFragment("invite_friend_guide_fragment")!!.requireView()
            .requireViewById<TextView>(R.id.invite_friend_guide_text)
        // The guide text fills in after the view exists, so the assertion waits for non-empty
        // text; the failure message is the text itself.
        idleUntil { text.text.isNotEmpty() }
        assertTrue(text.text.toString(), text.text.contains("up to 10 friends"))
    }

    @Test
    fun statHelpOpensTheRulesPageAndCloses() {
        val activity = openSheet("stat-help@example.com", R.id.stat_help_button, "invite_friend_stat_help_fragment")
        activity.sheetFragment("invite_friend_stat_help_fragment")!!.requireView()
            .requireViewById<View>(R.id.invite_friend_stat_help_rules).performClick()

        // Clicking the rules link dismisses the sheet, so sheetFragment returns null.
        awaitUntil { activity.sheetFragment("invite_friend_stat_help_fragment") == null }
        // The started intent may be recorded on the activity's shadow or the application's, so
        // both are checked.
        val opened: Intent = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals("trade.example", opened.data!!.host)
        // The expected link is built by the same provider from the same remote config, passed as
        // both constructor arguments.
        assertEquals(InviteFriendLinksProvider(appGraph().remoteConfig, appGraph().remoteConfig).getInviteLink(), opened.dataString)
    }

    /**
     * Opens the trading screen with a 500 deposit, goes to the dashboard tab, clicks "Invite
     * friends" once it shows, then clicks the given button; returns once the sheet with the given
     * tag has a view.
     */
    private fun openSheet(email: String, button: Int, tag: String): TradingActivity {
        val activity = openTradingOnBackend(backend, email, deposit = 500)
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { "Invite friends" in dashboard.texts() }
        dashboard.click("Invite friends")
        // Waits for the fragment's view; single() then fails if more than one InviteFriendFragment
        // is present.
        awaitUntil { activity.supportFragmentManager.fragments.any { it is InviteFriendFragment && it.view != null } }
        activity.supportFragmentManager.fragments.filterIsInstance<InviteFriendFragment>().single().requireView()
            .requireViewById<View>(button).performClick()
        // sheetFragment returns null until the sheet is added, and its view is null until created.
        awaitUntil { activity.sheetFragment(tag)?.view != null }
        return activity
    }
}
