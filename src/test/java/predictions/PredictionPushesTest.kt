package predictions

import android.os.Looper
import app.predictions.sell.ObmeRaViewModel
import app.brironia.paymentmethod.PaymentsLoader
import app.content.di.ContentGraph
import app.mtls.Target
import app.predictions.di.PredictionsProviders
import app.zentatra.ActionSnackbarVO
import app.zentatra.SnackbarItem
import backend.BackendStandIn
import content.appGraph
import content.awaitUntil
import content.onApp
import content.publishRemoteConfig
import content.signInOnBackend
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Once predictions are available to the user (a paying one here), the predictions socket's pushes
 * reach the app's stores: the sale of a position, sent over the socket, lands in the history
 * through the position_updated push, and so do the positions of a settled event, each with its
 * snackbar.
 */
@RunWith(RobolectricTestRunner::class)
class PredictionPushesTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
    }

    @After
    fun tearDown() {
        PredictionsProviders.get().socketRunner.stop()
        backend.shutdown()
    }

    @Test
    fun soldPositionReachesTheHistoryThroughThePush() {
        val email = "pushes@example.com"
        val graph = availableToPayingUser(email)
        val positionId = backend.buyPrediction(email, "m-btc-100k", "YES", 1_000)
        connectSocket(email)
        // The sell screen's use case sends the order over the predictions socket.
        ObmeRaViewModel(graph.activeMarketsRepository, graph.socketClient, graph.activeBonus)
            .sellPosition("e-btc", "m-btc-100k", "YES", 16.5, 60) {}

        awaitUntil { graph.historyPositionsRepository.currentPositions().isNotEmpty() }
        assertEquals(listOf(positionId to "CLOSED"),
            graph.historyPositionsRepository.currentPositions().map { it.positionId to it.status })
    }

    @Test
    fun settledEventsPositionsReachTheHistoryWithTheirSnackbar() {
        val email = "settled@example.com"
        val graph = availableToPayingUser(email)
        val won = backend.buyPrediction(email, "m-btc-100k", "YES", 1_000)
        connectSocket(email)
        val snackbars = CopyOnWriteArrayList<SnackbarItem>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { graph.snackbarPresenter.messages.collect(snackbars::add) }

        backend.settlePredictionEvent("e-btc", resolvedMarketId = "m-btc-100k")
        awaitUntil { graph.historyPositionsRepository.currentPositions().isNotEmpty() && snackbars.isNotEmpty() }
        collector.cancel()
        assertEquals(listOf(won to "SETTLED"),
            graph.historyPositionsRepository.currentPositions().map { it.positionId to it.status })
        // A winning position (a positive result) says how much of its amount the bonus covered.
        assertEquals("Your prediction settled: $10.00 of bonus used", (snackbars.single() as ActionSnackbarVO).text)
    }

    /** Signs [email] up with a paid deposit; predictions are available to them, as the start makes them. */
    private fun availableToPayingUser(email: String): PredictionsProviders {
        val services = signInOnBackend(backend, email)
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val guid = onApp {
            PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 200, "handler" to "upi", "country_iso" to "IN")).guid
        }
        assertTrue(backend.settleDeposit(guid, "success"))
        onApp { appGraph().configLoader.fetchApiConfig() }
        // The user's status, paid for above, and the payments' restriction, as the start sets them.
        appGraph().statusStore.load()
        awaitUntil { appGraph().statusStore.getUserStatus() != null }
        ContentGraph.get().paymentsRestrictionConfig.setRestricted(false)
        publishRemoteConfig(mapOf("predictions_enabled" to "true"))
        val graph = PredictionsProviders.get()
        awaitUntil { graph.predictionEventsStore.predictionConfig != null }
        assertTrue(graph.availability.isAvailable())
        onApp { graph.predictionEventsStore.refreshEvents() }
        return graph
    }

    private fun connectSocket(email: String) {
        shadowOf(Looper.getMainLooper()).idle()
        PredictionsProviders.get().socketRunner.start()
        awaitUntil { "predictions" in backend.joinedTopics(email) }
    }
}
