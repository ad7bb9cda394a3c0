package account.dashboard

import account.ComposeScreen
import android.view.View
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import com.lorremex.trading.modules.whatsnew.post.WhatsNewPostFragment
import content.awaitUntil
import content.openTradingOnBackend
import content.publishRemoteConfig
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The dashboard's what's new section (dashboard.whatsnew.WhatsNewViewModel), where the remote config
 * offers what's new: it shows the newest of the user's unseen posts, marks the posts seen on the
 * server, and a tap on the post opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class DashboardWhatsNewTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
        // Set before any sign-in, so the section is switched on when the dashboard is built.
        publishRemoteConfig(mapOf("whats_new_enabled" to "true"))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun whatsNewSectionShowsTheNewestUnseenPost() {
        val email = "dashboard-whatsnew@example.com"
        val activity = openTradingOnBackend(backend, email)
        // Three unseen before the dashboard opens, so the later drop to zero shows the section
        // marking them seen.
        assertEquals(3, backend.unseenPostCount(email))

        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { "Faster charts" in dashboard.texts() }
        assertTrue("What's new" in dashboard.texts())
        // Marking the posts seen is a call to the server that may land after the post is drawn, so
        // the count is polled rather than read once.
        awaitUntil { backend.unseenPostCount(email) == 0 }
        assertEquals(0, backend.unseenPostCount(email))

        dashboard.click("Faster charts")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is WhatsNewPostFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is WhatsNewPostFragment })
    }
}
