package predictions

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import com.lorremex.trading.modules.predictions.activity.detailedHistory.DetailedHistoryPredictionFragment
import com.lorremex.trading.modules.trading.TradingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * The activity screen (the predictions list's activity button) opens its history page from its tab; once the predictions socket has connected,
 * the page loads the stand-in's sold position and draws it as a card under its day, which opens the
 * position's detail.
 */
@RunWith(RobolectricTestRunner::class)
class PositionHistoryTabTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
        // Frames come at their vsync as the looper's clock reaches it, so the lists' loading
        // spinners don't run the main looper's clock on by themselves.
        ShadowChoreographer.setPaused(true)
        events.composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() {
        PredictionsProviders.get().socketRunner.stop()
        backend.shutdown()
    }

    @Test
    fun soldPositionShowsOnTheHistoryPage() {
        val activity = openTradingWithPredictions(backend, "history@example.com") {
            backend.sellPrediction(backend.buyPrediction("history@example.com", "m-btc-100k", "YES", 1_000))
        }
        // The page draws the sold position that the socket's connection loaded as a card under its day.
        val card = historyCard(activity)
        assertTrue(texts(card).containsAll(listOf("Bitcoin at year end", "Above 100,000", "Sold")))

        // The card opens the position's detail.
        card.config[SemanticsActions.OnClick].action!!()
        awaitUntil { activity.supportFragmentManager.fragments.any { it is DetailedHistoryPredictionFragment } }
        val detail = activity.supportFragmentManager.fragments.last { it is DetailedHistoryPredictionFragment }
        assertTrue(nodes(root(detail)).any { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Position details" } })
    }

    @Test
    fun resolvedPositionShowsAsResolved() {
        val activity = openTradingWithPredictions(backend, "resolved@example.com") {
            backend.buyPrediction("resolved@example.com", "m-btc-100k", "YES", 1_000)
            backend.settlePredictionEvent("e-btc", "m-btc-100k")
        }
        val texts = texts(historyCard(activity))
        // A position settled by its event's result is not awaiting settlement.
        assertEquals(texts.toString(), 2, texts.count { it == "Resolved" })
    }

    /** Opens the activity screen's history page, its socket started, and gives its first position card. */
    private fun historyCard(activity: TradingActivity): SemanticsNode {
        val fragment = tapActivityButton(activity, tapPredictionsTab(activity))
        PredictionsProviders.get().socketRunner.start()

        awaitUntil { nodes(root(fragment)).any { it.tag() == "PredictionsTab_HISTORY" } }
        nodes(root(fragment)).first { it.tag() == "PredictionsTab_HISTORY" }.config[SemanticsActions.OnClick].action!!()
        awaitUntil { nodes(root(fragment)).any { it.tag() == "PredictionPositionCard" } }
        return nodes(root(fragment)).first { it.tag() == "PredictionPositionCard" }
    }

    private fun texts(card: SemanticsNode) =
        nodes(card).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }

    /** content.awaitUntil that also applies the global snapshot's changes, so the page recomposes on its state. */
    private fun awaitUntil(condition: () -> Boolean) = content.awaitUntil {
        Snapshot.sendApplyNotifications()
        condition()
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun root(fragment: androidx.fragment.app.Fragment): SemanticsNode =
        ((fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest)
            // Lazy lists compose their items as they are measured, which Robolectric's frames leave to a draw it never makes.
            .also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun SemanticsNode.tag() = config.getOrElse(SemanticsProperties.TestTag) { "" }
}
