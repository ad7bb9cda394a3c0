package predictions

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import content.appContentGraph
import content.onApp
import app.predictions4.PredictionsFragmentDestination
import com.lorremex.trading.modules.predictions.activity.PredictionsActivityFragment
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * The active positions: a position bought on the backend stand-in comes back through the app's
 * predictions graph as a card of its market, which the activity screen (the list's activity button) shows, headed by
 * its event's picture.
 */
@RunWith(RobolectricTestRunner::class)
class ActivePositionsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
        ShadowChoreographer.setPaused(true)
        events.composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() {
        PredictionsProviders.get().socketRunner.stop()
        backend.shutdown()
    }

    @Test
    fun boughtPositionShowsOnTheActivityScreen() {
        val activity = openTradingWithPredictions(backend, "active@example.com") {
            backend.buyPrediction("active@example.com", "m-btc-100k", "YES", 1_000)
        }
        val graph = PredictionsProviders.get()
        // The predictions list loads the events, and the predictions switch the trading settings;
        // the activity screen shows the markets among those events.
        onApp { graph.predictionEventsStore.refreshEvents() }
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

        // The screen opens from the predictions list's activity button; its page draws the card.
        val fragment = tapActivityButton(activity, tapPredictionsTab(activity))
        graph.socketRunner.start()
        content.awaitUntil { "PredictionEventCard" in tags(root(fragment)) }
        assertTrue("Above 100,000" in texts(root(fragment)))
    }

    @Test
    fun cardShowsItsEventsPicture() {
        // The pictures lie on the web host, which the app reaches on the standard HTTPS port.
        backend.shutdown()
        backend = BackendStandIn().start(BackendStandIn.HTTPS_PORT, tls = true)
        backend.showPredictionPicture("e-btc", "bitcoin.png")
        val activity = openTradingWithPredictions(backend, "pictured@example.com", mapOf("web_rotator_host" to BackendStandIn.API_HOST)) {
            backend.buyPrediction("pictured@example.com", "m-btc-100k", "YES", 1_000)
        }
        // The activity screen, as the list's activity button adds it on the predictions tab; the list's cards are
        // never measured here, so none of them asks for the picture.
        tapPredictionsTab(activity)
        appContentGraph().tabNavigationController.addScreen(PredictionsFragmentDestination())
        content.awaitUntil { activity.supportFragmentManager.fragments.any { it is PredictionsActivityFragment } }
        val fragment = activity.supportFragmentManager.fragments.last { it is PredictionsActivityFragment }
        PredictionsProviders.get().socketRunner.start()
        content.awaitUntil { "PredictionEventCard" in tags(root(fragment)) && backend.predictionPictures.isNotEmpty() }
        assertEquals(listOf("bitcoin.png"), backend.predictionPictures.distinct())
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun root(fragment: Fragment): SemanticsNode =
        ((fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest)
            .also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode

    private fun tags(node: SemanticsNode): List<String> =
        listOf(node.config.getOrElse(SemanticsProperties.TestTag) { "" }) + node.children.flatMap(::tags)

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap(::texts)

}
