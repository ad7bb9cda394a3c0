package events

import content.tradingScreen
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.events.di.EventsGraph
import app.mtls.Target
import backend.BackendMarathon
import backend.BackendStandIn
import com.appsflyer.AppsFlyerLib
import com.lorremex.trading.MainApplication
import content.signInOnBackend
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * As the app comes to the foreground, the marathon's preloader registers a user that a campaign
 * brought in the backend's running marathon, while the remote config enables the marathon.
 */
@RunWith(RobolectricTestRunner::class)
class MarathonStartTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Status and profiles are loaded first, the flag is set before the process start is sent, and
     * the conversion data follows it; the events graph is returned for the tests to read.
     */
    private fun startSignedIn(marathonEnabled: Boolean): EventsGraph {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        signInOnBackend(backend, "marathon@example.com").initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val graph = AppComponent.getInstance()
        withMainLooper {
            graph.configLoader.fetchApiConfig()
            graph.statusStore.ensureStatusLoaded()
            AccountGraph.get().statusUseCase.loadProfiles()
        }
        graph.remoteConfig.applyConfig(mapOf("marathon_26_08_enabled" to marathonEnabled.toString()))
        app.onStart(ProcessLifecycleOwner.get())
        AppsFlyerLib.getInstance().deliverConversionData(mapOf("af_status" to "Non-organic"))
        tradingScreen().setup()
        return EventsGraph.get()
    }

    @Test
    fun thePlayerIsRegisteredInTheRunningMarathonAtTheStart() {
        val events = startSignedIn(marathonEnabled = true)
        // Polls for up to 30 s until the use case holds an event.
        idleUntil { events.marathonUseCase.getEvent() != null }

        val event = events.marathonUseCase.getEvent()
        assertEquals(BackendMarathon.EVENT_ID, event?.id)
        assertNotNull(event?.registeredAt)
    }

    @Test
    fun nobodyIsRegisteredWhileTheMarathonIsDisabled() {
        val events = startSignedIn(marathonEnabled = false)
        // With nothing to poll for, 300 ms pass while the main looper is idled, so a registration
        // started anyway would have time to land before the null check.
        withMainLooper { delay(300) }

        assertNull(events.marathonUseCase.getEvent())
    }
}
