package predictions

import android.content.pm.ActivityInfo
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.account.di.AccountGraph
import app.content.di.ContentGraph
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import com.lorremex.trading.modules.predictions.sell.PredictionSellFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appGraph
import content.onApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * A prediction's life from the trading screen's tab bar: bought on the
 * buy sheet (a market's agree button in the predictions list), it shows on the activity screen
 * (the list's activity button), whose card's sell button opens the sell sheet; the sheet fills in
 * the position's contracts and sells them over the predictions socket, the stand-in closes the
 * position, and the socket's push puts it on the activity screen's history page. The sell sheet
 * holds the trading screen in portrait while it is up (TradingPresenter hands the orientation that
 * a screen asks for to the activity), and any orientation goes once it closes.
 */
@RunWith(RobolectricTestRunner::class)
class PredictionSellTest {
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
    fun boughtPredictionIsActiveThenSoldIntoTheHistory() {
        val email = "seller@example.com"
        // A paying user: the app follows the predictions socket's pushes only for one.
        val activity = openTradingWithPredictions(backend, email) { onApp { AccountGraph.get().accountManager.loadAccountsAsync() } }
        val graph = PredictionsProviders.get()
        awaitUntil { graph.predictionEventsStore.predictionConfig != null }
        val list = tapPredictionsTab(activity)
        graph.socketRunner.start()
        buyOnTheSheet(activity, list, "10")
        // The socket's order_created closes the buy sheet.
        awaitUntil { buyFragment(activity.supportFragmentManager) == null }
        val positionId = onApp { graph.predictionRepository.fetchMarkets(null, 20) }.obmeRa.single().positions.single().positionId

        // The activity screen shows the bought position; its card sells it on the sell sheet.
        val positions = tapActivityButton(activity, list)
        val fragment = openSellSheet(activity, positions)
        awaitUntil { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }

        // The contracts field fills in with the whole position, which enables the button.
        awaitUntil { node(fragment, "MainActionButton")?.config?.contains(SemanticsProperties.Disabled) == false }
        node(fragment, "MainActionButton")!!.config[SemanticsActions.OnClick].action!!()

        // The socket's order_created closes the sheet.
        awaitUntil { sellFragment(activity.supportFragmentManager) == null }
        awaitUntil { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
        val settled = onApp { graph.predictionRepository.fetchSettledPositions(null, 20) }.positions
        assertEquals(listOf(positionId to "CLOSED"), settled.map { it.positionId to it.status })
        assertTrue(onApp { graph.predictionRepository.fetchMarkets(null, 20) }.obmeRa.isEmpty())

        // The activity screen's history page shows the sold position.
        node(positions, "PredictionsTab_HISTORY")!!.config[SemanticsActions.OnClick].action!!()
        awaitUntil { node(positions, "PredictionPositionCard") != null }
        val texts = nodes(node(positions, "PredictionPositionCard")!!)
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        assertTrue(texts.containsAll(listOf("Bitcoin at year end", "Above 100,000", "Sold")))
    }

    @Test
    fun rejectedSellClosesTheSheet() {
        val email = "rejected@example.com"
        var positionId = ""
        val activity = openTradingWithPredictions(backend, email) {
            positionId = backend.buyPrediction(email, "m-btc-100k", "YES", 1_000)
            onApp { AccountGraph.get().accountManager.loadAccountsAsync() }
        }
        val list = tapPredictionsTab(activity)
        PredictionsProviders.get().socketRunner.start()
        val positions = tapActivityButton(activity, list)
        val fragment = openSellSheet(activity, positions)
        awaitUntil { node(fragment, "MainActionButton")?.config?.contains(SemanticsProperties.Disabled) == false }

        // The position closes elsewhere first, so the server rejects the sheet's order.
        backend.sellPrediction(positionId)
        node(fragment, "MainActionButton")!!.config[SemanticsActions.OnClick].action!!()
        awaitUntil { sellFragment(activity.supportFragmentManager) == null }
        assertEquals(null, sellFragment(activity.supportFragmentManager))
    }

    /** Taps the sell button of the position on [positions], the activity screen, and gives the sell sheet that opens. */
    private fun openSellSheet(activity: TradingActivity, positions: Fragment): Fragment {
        appGraph().statusStore.load()
        ContentGraph.get().paymentsRestrictionConfig.setRestricted(false)
        awaitUntil { node(positions, "SellButton") != null }
        node(positions, "SellButton")!!.config[SemanticsActions.OnClick].action!!()
        awaitUntil { sellFragment(activity.supportFragmentManager) != null }
        return sellFragment(activity.supportFragmentManager)!!
    }

    private fun awaitUntil(condition: () -> Boolean) = content.awaitUntil {
        Snapshot.sendApplyNotifications()
        condition()
    }

    private fun sellFragment(manager: FragmentManager): Fragment? = manager.fragments.firstNotNullOfOrNull { fragment ->
        fragment as? PredictionSellFragment ?: sellFragment(fragment.childFragmentManager)
    }

    private fun node(fragment: Fragment, tag: String): SemanticsNode? = nodes(root(fragment)).firstOrNull {
        it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun root(fragment: Fragment): SemanticsNode =
        ((fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest)
            // Lazy lists compose their items as they are measured, which Robolectric's frames leave to a draw it never makes.
            .also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
}
