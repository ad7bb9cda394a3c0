package predictions

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.mtls.Target
import app.predictions.di.PredictionsProviders
import app.predictions4.PredictionsFragmentDestination
import backend.BackendStandIn
import com.lorremex.trading.modules.predictions.activity.PredictionsActivityFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appContentGraph
import content.appGraph
import content.onApp
import content.publishRemoteConfig
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The activity screen's history page opens from its tab; once the predictions socket has connected,
 * the page loads the stand-in's sold position and draws it as a card under its day.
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
        signInOnBackend(backend, "history@example.com")
            .initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        onApp { appGraph().configLoader.fetchApiConfig() }
        publishRemoteConfig(mapOf("predictions_enabled" to "true"))
        backend.sellPrediction(backend.buyPrediction("history@example.com", "m-btc-100k", "YES", 1_000))
        val socketRunner = PredictionsProviders.get().socketRunner
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        val tabs = appContentGraph().tabNavigationController
        tabs.selectTab(TabType.PREDICTIONS)
        tabs.addScreen(PredictionsFragmentDestination())
        val fragment = activity.supportFragmentManager.fragments.last { it is PredictionsActivityFragment }
        socketRunner.start()

        awaitUntil { nodes(root(fragment)).any { it.tag() == "PredictionsTab_HISTORY" } }
        nodes(root(fragment)).first { it.tag() == "PredictionsTab_HISTORY" }.config[SemanticsActions.OnClick].action!!()
        // The page draws the sold position that the socket's connection loaded as a card under its day.
        awaitUntil { nodes(root(fragment)).any { it.tag() == "PredictionPositionCard" } }
        val card = nodes(root(fragment)).first { it.tag() == "PredictionPositionCard" }
        val texts = nodes(card).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        assertTrue(texts.containsAll(listOf("Bitcoin at year end", "Above 100,000", "Sold")))
    }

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
