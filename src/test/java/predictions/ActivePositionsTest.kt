package predictions

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import app.predictions.di.PredictionsProviders
import app.predictions4.PredictionsFragmentDestination
import backend.BackendStandIn
import com.lorremex.trading.modules.predictions.activity.PredictionsActivityFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appContentGraph
import content.onApp
import content.publishRemoteConfig
import content.signInOnBackend
import app.paging.PaginatedListState
import obmera.ActiveObmeRaState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.prediction.model.ActivePredictionMarketCardVO
import app.text.TextSource
import com.lorremex.trading.data.types.ObmeRa
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The active positions: a position bought on the backend stand-in comes back through the app's
 * predictions graph as a card of its market, and the activity screen that lists them opens.
 */
@RunWith(RobolectricTestRunner::class)
class ActivePositionsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun boughtPositionShowsOnTheActivityScreen() {
        signInOnBackend(backend, "active@example.com")
        backend.buyPrediction("active@example.com", "m-btc-100k", "YES", 1_000)
        val graph = PredictionsProviders.get()
        // The predictions list loads the events, and the predictions switch the trading settings;
        // the activity screen shows the markets among those events.
        onApp { graph.predictionEventsStore.refreshEvents() }
        publishRemoteConfig(mapOf("predictions_enabled" to "true"))
        content.awaitUntil { graph.predictionEventsStore.predictionConfig != null }
        onApp { graph.activeMarketsRepository.refreshMarkets() }
        val markets = graph.activeMarketsRepository.getMarkets()
        val viewModel = graph.activeMarketsViewModel()
        val card = viewModel.uiStateMapper.mapState(ActiveObmeRaState(PaginatedListState(markets, isEndReached = true)))
            .listItems.filterIsInstance<ActivePredictionMarketCardVO>().single()
        assertEquals(TextSource.PlainText("Above 100,000"), card.marketTitle)
        assertEquals(listOf(ObmeRa.PredictionPosition.Option.YES), card.positions.map { it.positionOption })
        // 16.5 contracts sold now at the market's 60 bring 990, less the 1% platform fee.
        assertEquals(980L, card.positions.single().sellPrice)

        // The screen opens on the main screen's tabs. No idling from here: the list's loading
        // spinner animates until the predictions socket (not started here) has connected.
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        appContentGraph().tabNavigationController.addScreen(PredictionsFragmentDestination())
        val fragment = activity.supportFragmentManager.fragments.last { it is PredictionsActivityFragment }
        assertTrue("PredictionsActiveMarketsRoot" in tags(root(fragment)))
    }

    private fun root(fragment: Fragment): SemanticsNode =
        ((fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

    private fun tags(node: SemanticsNode): List<String> =
        listOf(node.config.getOrElse(SemanticsProperties.TestTag) { "" }) + node.children.flatMap(::tags)

}
