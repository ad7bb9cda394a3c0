package events

import content.tradingScreen
import account.ComposeScreen
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.brironia.paymentmethod.PaymentsLoader
import app.events.di.EventsGraph
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.zenviLia.info.ZenviLiaInfoFragment
import com.lorremex.trading.modules.zenviLia.main.ZenviLiaFragment
import content.signInOnBackend
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The traders' way's main screen, opened from its tab in the trading screen's tab bar, runs on ZenviLiaLandingViewModel
 * from the events graph: it shows the event that the start loaded from the backend stand-in with its levels; joining
 * there joins the user on the backend, and its info button opens the traders' way info.
 */
@RunWith(RobolectricTestRunner::class)
class ZenviLiaScreenTest {
    internal lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun joiningJoinsTheEventAndInfoOpensTheInfo() {
        val activity = openTab("way@example.com")
        val events = EventsGraph.get()
        val screen = ComposeScreen(activity, ZenviLiaFragment::class.java)
        idleUntil { "Join" in screen.texts() }
        val texts = screen.texts()
        assertTrue(texts.toString(), "Traders' way" in texts && "Prize fund" in texts && "Your level" in texts)

        click(screen, "MainActionButton")
        idleUntil { events.zenviLiaController.event?.participation == "joined" }
        assertEquals("joined", events.zenviLiaController.event?.participation)

        click(screen, "InfoButton")
        val info = ComposeScreen(activity, ZenviLiaInfoFragment::class.java)
        idleUntil { info.texts().isNotEmpty() }
        assertTrue(info.texts().isNotEmpty())
    }

    /** Signs [email] up as a paying user ([user] sets its backend record), starts the app and opens the traders' way tab. */
    internal fun openTab(email: String, user: (BackendStandIn.User) -> Unit = {}): TradingActivity {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val services = signInOnBackend(backend, email)
        user(backend.state.users.getValue(email))
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        // The traders' way's tab is offered to paying users: a settled deposit, then the status that the tab bar reads.
        val deposit = withMainLooper {
            PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 200, "handler" to "upi", "country_iso" to "IN")).guid
        }
        backend.settleDeposit(deposit, "success")
        withMainLooper {
            AppComponent.getInstance().configLoader.fetchApiConfig()
            AppComponent.getInstance().startGraph.featureRestrictionsObserver.observeRestrictions().first()
            AppComponent.getInstance().statusStore.ensureStatusLoaded()
        }
        AppComponent.getInstance().remoteConfig.applyConfig(mapOf("traders_way_enabled" to "true"))
        app.onStart(ProcessLifecycleOwner.get())
        val activity = tradingScreen().setup().get()
        val events = EventsGraph.get()
        idleUntil { events.zenviLiaUseCase.getActiveEvent() != null && events.zenviLiaController.event != null }

        idleUntil { activity.findViewById<View>(R.id.zenviLiaTabId) != null }
        activity.findViewById<View>(R.id.zenviLiaTabId)!!.performClick()
        return activity
    }

    internal fun click(screen: ComposeScreen, tag: String) =
        screen.nodes()
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .config[SemanticsActions.OnClick].action!!.invoke()
}
