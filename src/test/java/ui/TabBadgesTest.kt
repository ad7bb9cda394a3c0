package ui

import content.tradingScreen
import account.ComposeScreen
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.brironia.paymentmethod.PaymentsLoader
import app.events.di.EventsGraph
import app.mtls.Target
import backend.BackendStandIn
import com.google.android.material.tabs.TabLayout
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.marathon.main.MarathonFragment
import content.signInOnBackend
import events.composeOnThisTestsChoreographer
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The tab bar's badges come from TabBadgesController: the marathon's tab counts the running
 * marathon that the user has not seen, and its badge goes once the marathon's screen has shown it.
 */
@RunWith(RobolectricTestRunner::class)
class TabBadgesTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun marathonTabsBadgeGoesOnceItsScreenShowsTheMarathon() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val services = signInOnBackend(backend, "badges@example.com")
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        // The marathon is offered to paying users: a settled deposit, then the status that the tab bar reads.
        val deposit = withMainLooper {
            PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 200, "handler" to "upi", "country_iso" to "IN")).guid
        }
        backend.settleDeposit(deposit, "success")
        withMainLooper {
            AppComponent.getInstance().configLoader.fetchApiConfig()
            AppComponent.getInstance().startGraph.featureRestrictionsObserver.observeRestrictions().first()
            AppComponent.getInstance().statusStore.ensureStatusLoaded()
            AccountGraph.get().statusUseCase.loadProfiles()
        }
        val config = AppComponent.getInstance().remoteConfig
        config.applyConfig(mapOf("marathon_26_08_enabled" to "true", "web_rotator_host" to "web.example.com", "api_host_config" to """{"host":"localhost","certificate":""}"""))
        app.onStart(ProcessLifecycleOwner.get())
        val activity = tradingScreen().setup().get()
        idleUntil { EventsGraph.get().marathonUseCase.getEvent()?.registeredAt != null }
        // The marathon's availability flow follows the remote config's: the config applied again while the screen is open.
        config.applyConfig(config.rawConfig.toMap())
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        fun marathonTab() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.id == R.id.marathonTabId }

        idleUntil { marathonTab()?.badge?.number == 1 }
        assertEquals(1, marathonTab()?.badge?.number)

        activity.findViewById<View>(R.id.marathonTabId)!!.performClick()
        val screen = ComposeScreen(activity, MarathonFragment::class.java)
        idleUntil { "You take part" in screen.texts() }
        idleUntil { marathonTab()?.badge == null }
        assertEquals(null, marathonTab()?.badge)
    }
}
