package events

import account.ComposeScreen
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.brironia.paymentmethod.PaymentsLoader
import app.events.di.EventsGraph
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.marathon.main.MarathonFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.signInOnBackend
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The marathon's screen, opened from its tab in the trading screen's tab bar, runs on
 * MarathonViewModel2 from the events graph: it shows the backend's running marathon, in which the
 * start registered the paying user, with its sprint, the user's leaderboard and the prizes.
 */
@RunWith(RobolectricTestRunner::class)
class MarathonScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theMarathonTabShowsTheRegisteredUsersMarathon() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val services = signInOnBackend(backend, "runner@example.com")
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
        AppComponent.getInstance().remoteConfig.applyConfig(mapOf("marathon_26_08_enabled" to "true", "web_rotator_host" to "web.example.com"))
        app.onStart(ProcessLifecycleOwner.get())
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        idleUntil { EventsGraph.get().marathonUseCase.getEvent()?.registeredAt != null }

        idleUntil { activity.findViewById<View>(R.id.marathonTabId) != null }
        activity.findViewById<View>(R.id.marathonTabId)!!.performClick()
        val screen = ComposeScreen(activity, MarathonFragment::class.java)
        idleUntil { "You take part" in screen.texts() }
        val texts = screen.texts()
        assertTrue(texts.toString(), "Trading marathon" in texts && "Leaderboard" in texts && "Sprint 1" in texts)
    }
}
