/*
 * A hand-driven clock lets the test open two positions a minute apart and close them in the
 * reverse order. It then reloads the app's position history and checks the order by position id.
 */
package predictions

import app.mtls.Target
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import content.appGraph
import content.onApp
import content.publishRemoteConfig
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The history's settled positions, loaded from the stand-in (which sends them by opening, newest
 * first), stand by the time they ended, the last ended first.
 */
@RunWith(RobolectricTestRunner::class)
class PositionHistoryOrderTest {
    private var now = 1_800_000_000_000L
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn { now }.start(tls = true)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun lastSettledPositionStandsFirst() {
        val email = "order@example.com"
        // The static API service, the fetched API config and the predictions flag are set up
        // before the history is read.
        signInOnBackend(backend, email).initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        onApp { appGraph().configLoader.fetchApiConfig() }
        publishRemoteConfig(mapOf("predictions_enabled" to "true"))
        val openedFirst = backend.buyPrediction(email, "m-btc-100k", "YES", 1_000)
        now += 60_000
        val openedLast = backend.buyPrediction(email, "m-btc-100k", "NO", 1_000)
        now += 60_000
        backend.sellPrediction(openedLast)
        now += 60_000
        // openedFirst ends last, so it must come first, although ordering by opening would put
        // openedLast first.
        backend.sellPrediction(openedFirst)

        val history = PredictionsProviders.get().historyPositions
        onApp { history.reloadPositions() }
        assertEquals(listOf(openedFirst, openedLast), history.positions.map { it.positionId })
    }
}
