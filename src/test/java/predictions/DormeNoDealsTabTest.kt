package predictions

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentManager
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.dormeNo.deals.DormeNoDealsFragment
import content.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * With pro mode on (remote config `pro_mode_enabled`), the trading screen's tab bar offers the fake
 * predictions' deals tab (TabType.FTT_PREDICTION_DEALS); its page shows the active and history
 * pages under their tabs. Without it, the bar has no such tab.
 */
@RunWith(RobolectricTestRunner::class)
class DormeNoDealsTabTest {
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
    fun dealsTabShowsItsPages() {
        val activity = openTradingWithPredictions(backend, "ftt-deals@example.com", remoteConfig = mapOf("pro_mode_enabled" to "true"))
        // The tab's view shows up only once the trading screen has built its bar, so the test
        // polls for it before clicking.
        awaitUntil { activity.findViewById<View>(R.id.fakePredictionDealsTabId) != null }
        activity.findViewById<View>(R.id.fakePredictionDealsTabId)!!.performClick()

        awaitUntil { dealsScreen(activity.supportFragmentManager) != null }
        val deals = dealsScreen(activity.supportFragmentManager)!!
        // Polling for the history tab's tag means both tabs have composed before their labels are
        // read.
        awaitUntil { tags(deals.view as ComposeView).contains("DormeNoDealsTab_HISTORY_DEALS") }
        val nodes = nodes(deals.view as ComposeView)
        // Each tab's label is the text of its tagged node and its direct children, joined with ",
        // ", in semantics tree order; for example "Active trades" then "Trades history".
        assertEquals(
            listOf("Active trades", "Trades history"),
            nodes.filter { it.config.getOrElse(SemanticsProperties.TestTag) { "" }.startsWith("DormeNoDealsTab_") }
                .map { node -> (listOf(node) + node.children).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.joinToString { it.text } },
        )
    }

    @Test
    fun withoutProModeTheBarHasNoDealsTab() {
        // No remote config is passed, so pro mode stays off.
        val activity = openTradingWithPredictions(backend, "no-ftt@example.com")
        assertNull(activity.findViewById<View>(R.id.fakePredictionDealsTabId))
    }

    /**
     * Depth-first through each fragment's child manager; gives the first match or null.
     */
    private fun dealsScreen(manager: FragmentManager): DormeNoDealsFragment? = manager.fragments.firstNotNullOfOrNull { fragment ->
        fragment as? DormeNoDealsFragment ?: dealsScreen(fragment.childFragmentManager)
    }

    private fun tags(view: ComposeView) = nodes(view).map { it.config.getOrElse(SemanticsProperties.TestTag) { "" } }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(view: ComposeView): List<SemanticsNode> {
        // An empty list while the ComposeView has no composed root lets awaitUntil keep polling
        // instead of failing; measuring first composes the lazily built items.
        val root = (view.getChildAt(0) as? ViewRootForTest ?: return emptyList())
            .also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
        // Pre-order flattening: each node comes before its descendants.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(root)
    }
}
