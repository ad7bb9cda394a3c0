package events

import content.tradingScreen
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.datetime.DateFormatterImpl
import app.events.di.EventsGraph
import app.zenvilia.info.ZenviLiaInfoFragmentEntry
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.zenviLia.info.ZenviLiaInfoFragment
import content.appContentGraph
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The traders' way info opens on the main screen's tab navigation with its view model from the
 * events graph and names the dates of the active event that the start loaded from the backend into the traders' way store.
 */
@RunWith(RobolectricTestRunner::class)
class ZenviLiaInfoScreenTest {
    private lateinit var backend: BackendStandIn
    private val screens = LotteryTicketsTest()

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun infoNamesTheActiveEventsDates() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        signInOnBackend(backend, "way@example.com")
        // The start loads the backend's running event into the traders' way store, as the remote config enables it.
        AppComponent.getInstance().remoteConfig.applyConfig(mapOf("traders_way_enabled" to "true"))
        app.onStart(ProcessLifecycleOwner.get())
        val activity = tradingScreen().setup().get()
        idleUntil { EventsGraph.get().zenviLiaUseCase.getActiveEvent() != null }
        val event = EventsGraph.get().zenviLiaUseCase.getActiveEvent()!!

        appContentGraph().tabNavigationController.addScreen(ZenviLiaInfoFragmentEntry())
        idleUntil { screens.texts(activity, ZenviLiaInfoFragment::class.java).size > 1 }

        val texts = screens.texts(activity, ZenviLiaInfoFragment::class.java)
        val dates = DateFormatterImpl(activity)
        assertEquals(texts.toString(), 11, texts.size)
        assertEquals("1. Trade every day", texts[1])
        assertEquals("The event runs from ${dates.formatMediumDate(event.startAt)} to ${dates.formatMediumDate(event.finishAt)}.", texts.last())
    }
}
