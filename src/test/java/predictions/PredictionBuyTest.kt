package predictions

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import app.account.di.AccountGraph
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import com.lorremex.trading.modules.trading.TradingActivity
import androidx.compose.runtime.snapshots.Snapshot
import content.onApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * Buying a prediction: the buy sheet (a market's agree button in the predictions list) asks a demo user to switch to the real account, then buys the
 * typed amount of the chosen option over the predictions socket, and the stand-in opens the
 * position, each later sheet's buy too; for more than the real balance holds the sheet offers a deposit and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PredictionBuyTest {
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
    fun realAccountBuysThePredictionOverTheSocketAgainAndAgain() {
        val (activity, _) = buyAs("buyer@example.com", "10")
        val list = predictionsList(activity.supportFragmentManager)!!

        // The socket's order_created for this market closes the sheet; each later sheet on it, on its own order.
        for (bought in 1..3) {
            if (bought > 1) buyOnTheSheet(activity, list, "10", goReal = false)
            awaitUntil { buyFragment(activity.supportFragmentManager) == null }
            assertEquals(null, buyFragment(activity.supportFragmentManager))
            assertEquals(bought, onApp { PredictionsProviders.get().predictionRepository.fetchMarkets(null, 20) }.obmeRa.single().positions.size)
        }
        val markets = onApp { PredictionsProviders.get().predictionRepository.fetchMarkets(null, 20) }.obmeRa
        assertEquals("m-btc-100k", markets.single().marketId)
        assertEquals(List(3) { "YES" to 1_000L }, markets.single().positions.map { it.option to it.confirmedAmount })

        // A new sheet on that market stays open: no earlier order closes it.
        node(list, "AgreeButton")!!.config[SemanticsActions.OnClick].action!!()
        awaitUntil { buyFragment(activity.supportFragmentManager)?.takeIf { (it.view as? ComposeView)?.getChildAt(0) != null }?.let { node(it, "MainActionButton") } != null }
        awaitUntil { buyFragment(activity.supportFragmentManager) == null }
        assertNotNull(buyFragment(activity.supportFragmentManager))
    }

    @Test
    fun amountAboveTheRealBalanceOffersADepositAndSendsNoOrder() {
        val (activity, fragment) = buyAs("poor@example.com", "500")

        awaitUntil { node(fragment, "DepositButton") != null }
        assertNotNull(node(fragment, "DepositButton"))
        assertNotNull(buyFragment(activity.supportFragmentManager))
        assertTrue(onApp { PredictionsProviders.get().predictionRepository.fetchMarkets(null, 20) }.obmeRa.isEmpty())
    }

    /** Signs [email] up as a paying user (200 paid in) and buys [amount] on the sheet of the list's first market. */
    private fun buyAs(email: String, amount: String): Pair<TradingActivity, Fragment> {
        val activity = openTradingWithPredictions(backend, email) { onApp { AccountGraph.get().accountManager.loadAccountsAsync() } }
        awaitUntil { PredictionsProviders.get().predictionEventsStore.predictionConfig != null }
        val list = tapPredictionsTab(activity)
        PredictionsProviders.get().socketRunner.start()
        return activity to buyOnTheSheet(activity, list, amount)
    }

    /**
     * content.awaitUntil that also applies the global snapshot's changes each turn: Compose's own
     * applier runs on the dispatcher of the JVM's first test, so in later tests the sheet would not
     * recompose on its state's changes.
     */
    private fun awaitUntil(condition: () -> Boolean) = content.awaitUntil {
        Snapshot.sendApplyNotifications()
        condition()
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
