package events

import app.events.di.EventsGraph
import app.mtls.Target
import backend.BackendStandIn
import data.BackendClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The hall of fame's "you are in the top" modal is due once a period: after the backend's hall of fame is fetched
 * for a user to whom payments are offered, until the period's modal is recorded as shown.
 */
@RunWith(RobolectricTestRunner::class)
class HallOfFameModalTest {
    private lateinit var backend: BackendStandIn
    private val app get() = AppComponent.getInstance()

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theModalIsDueOncePerPeriod() {
        val events = EventsGraph.get()
        val due = CopyOnWriteArrayList<Boolean>()
        // Collected from the start, as the app's own observers are: the payments' flows replay nothing.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { events.hallOfFameModalFlow.modalVisibleFlow.collect { due += it } }
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "fame@example.com")
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            events.hallOfFameRepository.fetchHallOfFame()
        }
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig)
        idleUntil { due.lastOrNull() == true }
        assertEquals(true, due.lastOrNull())

        val period = events.hallOfFameRepository.getTopTraders()!!.beginAtInclusive
        events.hallOfFameRepository.saveModalState(period.toString())
        idleUntil { due.last() == false }
        collector.cancel()
        assertEquals(false, due.last())
    }
}
