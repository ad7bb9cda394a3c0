/*
 * Checks that a signed-in user's start, with the traders' way enabled, leaves both the events
 * graph's use case and its controller holding the backend's event. Setup runs in a fixed order:
 * the static API target, the API config, the remote config flag, then onStart, and only then the
 * trading screen.
 */
package events

import content.tradingScreen
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.events.di.EventsGraph
import app.mtls.Target
import backend.BackendStandIn
import backend.BackendTradersWay
import com.lorremex.trading.MainApplication
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * As the trading screen opens after the start, the traders' way's controller loads the backend's
 * active event and selects it, while the remote config enables the traders' way.
 */
@RunWith(RobolectricTestRunner::class)
class ZenviLiaStartTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theActiveEventIsSelectedAtTheStart() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        signInOnBackend(backend, "way@example.com").initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val graph = AppComponent.getInstance()
        withMainLooper { graph.configLoader.fetchApiConfig() }
        graph.remoteConfig.applyConfig(mapOf("traders_way_enabled" to "true"))
        app.onStart(ProcessLifecycleOwner.get())
        tradingScreen().setup()

        val events = EventsGraph.get()
        // Both holders are filled after the screen is set up, so the test waits for both to be
        // non-null before it compares their ids.
        idleUntil { events.zenviLiaUseCase.getActiveEvent() != null && events.zenviLiaController.event != null }

        assertEquals(BackendTradersWay.EVENT_ID, events.zenviLiaUseCase.getActiveEvent()?.eventId)
        assertEquals(BackendTradersWay.EVENT_ID, events.zenviLiaController.event?.eventId)
    }
}
