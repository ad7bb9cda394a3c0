package predictions

import org.junit.Assert.assertNotNull
import CalviRio.PredictionChart
import androidx.test.core.app.ApplicationProvider
import app.candles.TimeFrame
import com.scichart.charting.model.dataSeries.OhlcDataSeries
import java.util.Date
import content.onApp
import app.account.di.AccountGraph
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cookies.TradingApiServices
import app.content.di.ContentGraph
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import com.lorremex.trading.modules.predictions.activity.detailedActive.DetailedActivePredictionFragment
import com.lorremex.trading.modules.predictions.buy.PredictionBuyFragment
import com.lorremex.trading.modules.predictions.sell.PredictionSellFragment
import com.lorremex.trading.modules.predictions.detailed.DetailedPredictionFragment
import com.lorremex.trading.modules.predictions.main.PredictionsFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * A prediction event's detail, opened from its card in the predictions list: it lists the event's
 * markets with their chances from the stand-in, the first one selected, and its Yes button opens
 * the buy sheet on the selected market; choosing the other market moves the selection. The user's
 * positions there open the active market's detail, where a position's sell button opens its sell sheet.
 * Once the event settles (the predictions socket's push, which a paying user's app follows), the
 * detail drops its markets for the resolved view, whose button goes back to the list, and the active market's detail turns resolved
 * under the event's header, its button going back to the list.
 */
@RunWith(RobolectricTestRunner::class)
class DetailedPredictionScreenTest {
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
    fun eventCardOpensTheDetailWithTheEventsMarkets() {
        val activity = openDetail()
        val detail = detail(activity.supportFragmentManager)!!
        val markets = nodes(root(detail)).filter { it.tag().endsWith("PredictionMarket") }
        assertEquals(listOf("Above 100,000", "60%", "Below 80,000", "25%"), markets.flatMap(::texts))
        assertEquals("SelectedPredictionMarket", markets.first().tag())

        markets.last().config[SemanticsActions.OnClick].action!!()
        awaitUntil { nodes(root(detail)).single { it.tag() == "SelectedPredictionMarket" }.let(::texts).first() == "Below 80,000" }
        nodes(root(detail)).first { it.tag() == "AgreeButton" }.config[SemanticsActions.OnClick].action!!()
        awaitUntil { buyFragment(activity.supportFragmentManager) != null }
        assertEquals("m-btc-80k", buyFragment(activity.supportFragmentManager)!!.requireArguments().getString("market_id"))
    }

    /** A buy from the detail's Yes button: once the predictions socket tells of the order, its sheet closes over the detail. */
    @Test
    fun aBuyFromTheDetailClosesItsSheetOnceTheOrderWentThrough() {
        val activity = openDetail { onApp { AccountGraph.get().accountManager.loadAccountsAsync() } }
        buyOnTheSheet(activity, detail(activity.supportFragmentManager)!!, "10")

        awaitUntil { buyFragment(activity.supportFragmentManager) == null }
        assertNull(buyFragment(activity.supportFragmentManager))
        assertEquals(1, onApp { PredictionsProviders.get().predictionRepository.fetchMarkets(null, 20) }.obmeRa.size)
        assertNotNull(detail(activity.supportFragmentManager))
    }

    @Test
    fun positionsOpenTheActiveMarketDetailWhoseSellButtonOpensTheSellSheet() {
        var positionId = ""
        val activity = openDetail { positionId = backend.buyPrediction("detail@example.com", "m-btc-100k", "YES", 1_000) }
        val detail = detail(activity.supportFragmentManager)!!
        awaitUntil { nodes(root(detail)).any { it.tag() == "PredictionPositionCard" } }
        nodes(root(detail)).first { it.tag() == "PredictionPositionCard" }.config[SemanticsActions.OnClick].action!!()

        awaitUntil { find(activity.supportFragmentManager, DetailedActivePredictionFragment::class.java)?.let { nodes(root(it)).any { node -> node.tag() == "ActivePredictionPosition" } } == true }
        val active = find(activity.supportFragmentManager, DetailedActivePredictionFragment::class.java)!!
        assertEquals(1, nodes(root(active)).count { it.tag() == "ActivePredictionPosition" })
        nodes(root(active)).first { it.tag() == "SellButton" }.config[SemanticsActions.OnClick].action!!()
        awaitUntil { find(activity.supportFragmentManager, PredictionSellFragment::class.java) != null }
        assertEquals(positionId, find(activity.supportFragmentManager, PredictionSellFragment::class.java)!!.requireArguments().getString("position_id"))
    }

    @Test
    fun settledEventLeavesTheDetailForTheResolvedViewWhoseButtonGoesBackToTheList() {
        val activity = openDetail()
        followPushes()

        backend.settlePredictionEvent("e-btc")
        val detail = detail(activity.supportFragmentManager)!!
        awaitUntil { nodes(root(detail)).any { it.tag() == "ChooseButton" } }
        assertTrue(nodes(root(detail)).none { it.tag().endsWith("PredictionMarket") })
        nodes(root(detail)).first { it.tag() == "ChooseButton" }.config[SemanticsActions.OnClick].action!!()
        awaitUntil { detail(activity.supportFragmentManager) == null }
        assertNull(detail(activity.supportFragmentManager))
        assertTrue(activity.supportFragmentManager.fragments.any { it is PredictionsFragment })
    }

    @Test
    fun settledEventTurnsTheActiveMarketDetailResolvedWhoseButtonGoesBackToTheList() {
        val activity = openDetail { backend.buyPrediction("detail@example.com", "m-btc-100k", "YES", 1_000) }
        followPushes()
        val detail = detail(activity.supportFragmentManager)!!
        awaitUntil { nodes(root(detail)).any { it.tag() == "PredictionPositionCard" } }
        nodes(root(detail)).first { it.tag() == "PredictionPositionCard" }.config[SemanticsActions.OnClick].action!!()
        awaitUntil { find(activity.supportFragmentManager, DetailedActivePredictionFragment::class.java)?.let { nodes(root(it)).any { node -> node.tag() == "ActivePredictionPosition" } } == true }
        val active = find(activity.supportFragmentManager, DetailedActivePredictionFragment::class.java)!!

        backend.settlePredictionEvent("e-btc")
        awaitUntil { nodes(root(active)).any { it.tag() == "ChooseButton" } }
        // The ended market keeps the event's header.
        assertTrue("Bitcoin at year end" in texts(root(active)))
        nodes(root(active)).first { it.tag() == "ChooseButton" }.config[SemanticsActions.OnClick].action!!()
        awaitUntil { find(activity.supportFragmentManager, DetailedActivePredictionFragment::class.java) == null }
        assertTrue(activity.supportFragmentManager.fragments.any { it is PredictionsFragment })
    }

    /** The detail hands its chart the price history as it opens, before the chart's series is on a surface. */
    @Test
    fun theChartTakesAPriceHistoryBeforeItIsOnScreen() {
        val chart = PredictionChart(ApplicationProvider.getApplicationContext(), TimeFrame.ONE_MINUTE)
        val prices = OhlcDataSeries(Date::class.java, Double::class.javaObjectType).apply { append(Date(60_000), 0.4, 0.5, 0.3, 0.45) }

        chart.updateSeries(prices, TimeFrame.ONE_MINUTE)

        assertEquals(Date(60_000), chart.xAxis.anchorDate)
    }

    /** The user's status and the payments' restriction, as the start sets them; then the app follows the pushes. */
    private fun followPushes() {
        val graph = PredictionsProviders.get()
        appGraph().statusStore.load()
        ContentGraph.get().paymentsRestrictionConfig.setRestricted(false)
        awaitUntil { graph.availability.isAvailable() && "predictions" in backend.joinedTopics("detail@example.com") }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in as a paying user, taps the tab bar's predictions tab and taps the stand-in's event card; the detail is open when it returns. */
    private fun openDetail(beforeOpening: (TradingApiServices) -> Unit = {}): TradingActivity {
        val activity = openTradingWithPredictions(backend, "detail@example.com", beforeOpening = beforeOpening)
        val list = tapPredictionsTab(activity)
        val socketRunner = PredictionsProviders.get().socketRunner
        socketRunner.start()
        awaitUntil { nodes(root(list)).any { it.tag() == "PredictionsEventCard" } }
        nodes(root(list)).first { it.tag() == "PredictionsEventCard" }.config[SemanticsActions.OnClick].action!!()

        awaitUntil { detail(activity.supportFragmentManager)?.let { nodes(root(it)).any { node -> node.tag() == "SelectedPredictionMarket" } } == true }
        return activity
    }

    private fun awaitUntil(condition: () -> Boolean) = content.awaitUntil {
        Snapshot.sendApplyNotifications()
        condition()
    }

    private fun detail(manager: FragmentManager): Fragment? = manager.fragments.firstNotNullOfOrNull { fragment ->
        fragment as? DetailedPredictionFragment ?: detail(fragment.childFragmentManager)
    }

    private fun <F : Fragment> find(manager: FragmentManager, type: Class<F>): F? = manager.fragments.firstNotNullOfOrNull { fragment ->
        if (type.isInstance(fragment)) type.cast(fragment) else find(fragment.childFragmentManager, type)
    }

    private fun buyFragment(manager: FragmentManager): Fragment? = manager.fragments.firstNotNullOfOrNull { fragment ->
        fragment as? PredictionBuyFragment ?: buyFragment(fragment.childFragmentManager)
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun root(fragment: Fragment): SemanticsNode =
        ((fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest)
            // Lazy rows compose their items as they are measured, which Robolectric's frames leave to a draw it never makes.
            .also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun texts(node: SemanticsNode): List<String> =
        nodes(node).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }

    private fun SemanticsNode.tag() = config.getOrElse(SemanticsProperties.TestTag) { "" }
}
