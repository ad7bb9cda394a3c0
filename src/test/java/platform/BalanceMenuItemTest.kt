package platform

import account.ComposeScreen
import android.view.View
import app.account.di.AccountGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import com.lorremex.trading.modules.balance.BalanceScreenFragment
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import com.lorremex.trading.modules.profile.status.main.ProfileStatusFragment
import content.appGraph
import content.awaitUntil
import content.openTradingOnBackend
import content.publishRemoteConfig
import events.composeOnThisTestsChoreographer
import events.withMainLooper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The real balance item (BeltaRelMenuItemViewModel from AccountGraph's assisted factories) on the
 * statuses page and on the dashboard: it shows the real balance, and a click reports that screen's
 * balance click and opens the balance screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class BalanceMenuItemTest {
    /**
     * Set in setUp before every test and shut down in tearDown after it.
     */
    private lateinit var backend: BackendStandIn

    private class RecordingTracker : AnalyticsTracker {
        /**
         * Keeps only event names, which is all these tests compare.
         */
        val events = mutableListOf<String>()
        override fun assetName(eventNameParts: List<String>, isFirst: Boolean) = eventNameParts.joinToString(".")
        override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) { events += eventName }
        override fun trackProperty(name: String, value: Any) = Unit
        override fun trackPropertyValues(name: String, values: List<Any>) = Unit
        override fun setUserId2(id: String?) = Unit
        override suspend fun flush() = Unit
    }

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        // Set up in setUp, before any test opens an activity.
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun balanceItemOpensTheBalanceScreen() {
        // Published before trading opens, so the statuses page reads the flag when it is built.
        publishRemoteConfig(mapOf("statuses_enabled_for_free_status" to "true"))
        val activity = openTradingOnBackend(backend, "balance-item@example.com")
        // Profiles and status are loaded before the tab is opened, so the balance item has data to
        // show.
        withMainLooper {
            AccountGraph.get().statusUseCase.loadProfiles()
            appGraph().statusStore.ensureStatusLoaded()
        }
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)
        // The !! fails at once if the account tab's id is not in the activity's layout.
        activity.findViewById<View>(R.id.accountTabId)!!.performClick()
        val tab = ComposeScreen(activity, ProfileStatusFragment::class.java)
        // Waits until the statuses page has drawn the balance item before clicking it.
        awaitUntil { "Real balance" in tab.texts() }

        tab.click("Real balance")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is BalanceScreenFragment } }
        // The statuses page reports the click under its own prefix.
        assertTrue("profile_statuses.balance.click" in tracker.events)
    }

    @Test
    fun dashboardBalanceItemOpensTheBalanceScreen() {
        publishRemoteConfig(mapOf("statuses_enabled_for_free_status" to "true"))
        val activity = openTradingOnBackend(backend, "dashboard-balance@example.com")
        withMainLooper {
            AccountGraph.get().statusUseCase.loadProfiles()
            appGraph().statusStore.ensureStatusLoaded()
        }
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        // The same item text on the dashboard, found through the dashboard fragment's Compose
        // content.
        awaitUntil { "Real balance" in dashboard.texts() }

        dashboard.click("Real balance")
        awaitUntil { activity.supportFragmentManager.fragments.any { it is BalanceScreenFragment } }
        // On the dashboard the click is reported as the dashboard's balance click, not the
        // statuses page's.
        assertTrue("dashboard.balance.click" in tracker.events)
    }
}
