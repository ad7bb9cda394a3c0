package predictions

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.history.HistoryPredictionPositionVO
import app.paging.PaginatedListState
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import com.lorremex.trading.modules.predictions.activity.detailedHistory.DetailedHistoryPredictionFragment
import com.lorremex.trading.modules.predictions.activity.detailedHistory.DetailedHistoryPredictionScreen
import com.lorremex.trading.modules.trading.TradingActivity
import content.appContentGraph
import content.onApp
import content.signInOnBackend
import history.prediction.ui.DetailedHistoryPredictionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import predictions.detailedHistory.PredictionOrderCardVO

/**
 * The detail of a settled prediction position: a position bought and sold on the backend stand-in
 * comes back through the app's predictions graph as a sold position with its buy and sell orders,
 * and its screen opens on the main screen's tab navigation.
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
    fun soldPositionShowsItsOrdersAndItsScreenOpens() {
        signInOnBackend(backend, "history@example.com")
        val positionId = backend.buyPrediction("history@example.com", "m-btc-100k", "YES", 1_000)
        backend.sellPrediction(positionId)
        val graph = PredictionsProviders.get()

        val settled = onApp { graph.predictionRepository.fetchSettledPositions(null, 20) }.positions.single()
        val orders = onApp { graph.predictionRepository.fetchOrders(positionId, null, 20) }.orders
        val ui = graph.historyMapper.mapDetailedHistoryState(DetailedHistoryPredictionState(settled, PaginatedListState(orders, isEndReached = true)))

        assertEquals("Bitcoin at year end", ui.headerVO!!.eventTitle)
        assertEquals(HistoryPredictionPositionVO.Status.SOLD, ui.positionVO!!.status)
        // Sold at the buying price: the two fees are lost, and a loss shows as no profit.
        assertEquals(0L, ui.positionVO!!.profit)
        val cards = ui.listItems.filterIsInstance<PredictionOrderCardVO>()
        assertEquals(listOf("BUY", "SELL"), cards.map { it.side })
        assertEquals(listOf(10L, 9L), cards.map { it.fee })

        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        appContentGraph().tabNavigationController.addScreen(
            DetailedHistoryPredictionScreen(positionId, settled.eventId, settled.marketId, "activity_history"),
        )
        // No idling here: the orders' loading spinner animates for as long as the predictions
        // socket (out of the test's reach) has not connected; the screen composes as it attaches.
        val fragment = activity.supportFragmentManager.fragments.last { it is DetailedHistoryPredictionFragment }
        val root = ((fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest)
            .semanticsOwner.unmergedRootSemanticsNode
        assertTrue(texts(root).contains("Position details"))
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap(::texts)
}
