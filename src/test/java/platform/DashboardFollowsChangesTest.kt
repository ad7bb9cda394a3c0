/*
 * Opens the app on a BackendStandIn with a 500 deposit and tournaments switched on in remote
 * config, goes to the dashboard tab and drives its Compose content through ComposeScreen. The test
 * gives five stars and sends the rating from the widget. It then reads the visible texts to show
 * that the widget is gone and the Tournaments entry is still there.
 */
package platform

import account.ComposeScreen
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import content.awaitUntil
import content.openTradingOnBackend
import content.publishRemoteConfig
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The open dashboard follows its sources (DashboardViewModel combines them; each emits to it now):
 * a rating sent from its rate-the-app widget takes the widget off the same dashboard, the other
 * entries staying.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class DashboardFollowsChangesTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
        // Published before the app opens, so the dashboard includes the Tournaments entry that the
        // final check expects to stay.
        publishRemoteConfig(mapOf("tournaments_enabled" to "true"))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aSentRatingLeavesTheOpenDashboard() {
        val activity = openTradingOnBackend(backend, "dashboard-later@example.com", deposit = 500)
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { "Rate the app" in dashboard.texts() && "Tournaments" in dashboard.texts() }

        // Among the clickable nodes whose only text is an empty star, index 4 is the fifth star.
        // The next wait confirms the click by counting five filled stars.
        dashboard.nodes().filter { it.config.contains(SemanticsActions.OnClick) && dashboard.texts(it) == listOf("☆") }[4]
            .config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { dashboard.texts().count { it == "★" } == 5 }
        dashboard.click("Rate the app")
        awaitUntil { "Rate the app" !in dashboard.texts() }
        assertEquals(listOf(false, true), listOf("Rate the app", "Tournaments").map { it in dashboard.texts() })
    }
}
