package predictions

import app.history.HistoryPredictionPositionVO
import app.paging.PaginatedListState
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import content.onApp
import content.signInOnBackend
import history.prediction.ui.DetailedHistoryPredictionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import predictions.detailedHistory.PredictionOrderCardVO

/**
 * The detail of a settled prediction position: a position bought and sold on the backend stand-in
 * comes back through the app's predictions graph as a sold position with its buy and sell orders
 * (its screen opens from the history page's card, PositionHistoryTabTest).
 */
@RunWith(RobolectricTestRunner::class)
class PositionHistoryDetailTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun soldPositionShowsItsOrdersAndFees() {
        signInOnBackend(backend, "history@example.com")
        val positionId = backend.buyPrediction("history@example.com", "m-btc-100k", "YES", 1_000)
        backend.sellPrediction(positionId)
        val graph = PredictionsProviders.get()

        val settled = onApp { graph.predictionRepository.fetchSettledPositions(null, 20) }.positions.single()
        val orders = onApp { graph.predictionRepository.fetchOrders(positionId, null, 20) }.orders
        val ui = graph.historyMapper.mapDetailedHistoryState(DetailedHistoryPredictionState(settled, PaginatedListState(orders, isEndReached = true)))

        assertEquals("Bitcoin at year end", ui.headerVO!!.eventTitle)
        assertEquals(HistoryPredictionPositionVO.Status.SOLD, ui.positionVO!!.status)
        // Sold at the buying price: the two fees are lost, and the loss shows as it is.
        assertEquals(-19L, ui.positionVO!!.profit)
        val cards = ui.listItems.filterIsInstance<PredictionOrderCardVO>()
        assertEquals(listOf("BUY", "SELL"), cards.map { it.side })
        assertEquals(listOf(10L, 9L), cards.map { it.fee })
    }
}
