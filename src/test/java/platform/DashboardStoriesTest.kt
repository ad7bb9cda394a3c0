/*
 * Starts the application with the process lifecycle owner and publishes an api host and the
 * stories flag before the app opens on a BackendStandIn. It then switches to the dashboard tab and
 * reads its Compose texts. Only the two expected story titles are kept from the text list, so one
 * comparison checks that both appear and in which order.
 */
package platform

import account.ComposeScreen
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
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
 * The dashboard's stories row (DashboardItems' PromoBanner, offered while the remote config
 * enables the stories) lists the backend stand-in's stories, newest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class DashboardStoriesTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        // stories_enabled is the flag that offers the stories row. Without it neither title would
        // appear and the wait below would not end.
        publishRemoteConfig(mapOf("api_host_config" to """{"host":"trading.example","certificate":""}""", "stories_enabled" to "true"))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theDashboardListsTheBackendsStories() {
        val activity = openTradingOnBackend(backend, "dashboard-stories@example.com")
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        val titles = listOf("Trade on the go", "Welcome")
        // Filtering keeps the screen order, so this holds only when both titles show and "Trade on
        // the go" comes before "Welcome". The assertEquals after it gives a readable failure with
        // the same comparison.
        awaitUntil { dashboard.texts().filter { it in titles } == titles }
        assertEquals(titles, dashboard.texts().filter { it in titles })
    }
}
