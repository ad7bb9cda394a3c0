package events

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.events.di.EventsGraph
import app.mtls.Target
import app.state.ZenviLiaScreen
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.zenviLia.info.ZenviLiaInfoFragment
import com.lorremex.trading.modules.zenviLia.main.ZenviLiaFragment
import content.appContentGraph
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The traders' way's main screen (its tab's screen) runs on ZenviLiaLandingViewModel from the events graph: it shows the
 * event that the start loaded from the backend stand-in with its levels; joining there joins the user on the backend,
 * and its info button opens the traders' way info.
 */
@RunWith(RobolectricTestRunner::class)
class ZenviLiaScreenTest {
    private lateinit var backend: BackendStandIn
    private val screens = LotteryTicketsTest()

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        backend.tradersWayListsEvents = true
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun joiningJoinsTheEventAndInfoOpensTheInfo() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        signInOnBackend(backend, "way@example.com").initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper { AppComponent.getInstance().configLoader.fetchApiConfig() }
        AppComponent.getInstance().remoteConfig.applyConfig(mapOf("traders_way_enabled" to "true"))
        app.onStart(ProcessLifecycleOwner.get())
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        val events = EventsGraph.get()
        idleUntil { events.zenviLiaUseCase.getActiveEvent() != null && events.zenviLiaController.event != null }

        appContentGraph().tabNavigationController.addScreen(ZenviLiaScreen())
        idleUntil { "Join" in screens.texts(activity, ZenviLiaFragment::class.java) }
        val texts = screens.texts(activity, ZenviLiaFragment::class.java)
        assertTrue(texts.toString(), "Traders' way" in texts && "Prize fund" in texts && "Your level" in texts)

        click(activity, "MainActionButton")
        idleUntil { events.zenviLiaController.event?.participation == "joined" }
        assertEquals("joined", events.zenviLiaController.event?.participation)

        click(activity, "InfoButton")
        idleUntil { screens.texts(activity, ZenviLiaInfoFragment::class.java).isNotEmpty() }
        assertTrue(screens.texts(activity, ZenviLiaInfoFragment::class.java).isNotEmpty())
    }

    private fun click(activity: FragmentActivity, tag: String) =
        screens.withChildren(screens.root(activity, ZenviLiaFragment::class.java))
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .config[SemanticsActions.OnClick].action!!.invoke()
}
