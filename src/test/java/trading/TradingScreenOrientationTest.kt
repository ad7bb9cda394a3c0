package trading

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
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import com.lorremex.trading.modules.predictions.sell.PredictionSellFragment
import content.onApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import predictions.openTradingWithPredictions
import predictions.tapActivityButton
import predictions.tapPredictionsTab

/**
 * The trading screen runs through its presenter (TradingPresenter): the orientation that a screen
 * asks for reaches the activity. The prediction sell sheet, opened from the activity screen's sell
 * button, holds the screen in portrait while it is up; once back closes it, any orientation goes.
 */
@RunWith(RobolectricTestRunner::class)
class TradingScreenOrientationTest {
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
    fun sellSheetHoldsTheScreenInPortrait() {
        val email = "portrait@example.com"
        val activity = openTradingWithPredictions(backend, email) {
            backend.buyPrediction(email, "m-btc-100k", "YES", 1_000)
            onApp { AccountGraph.get().accountManager.loadAccountsAsync() }
        }
        val positions = tapActivityButton(activity, tapPredictionsTab(activity))
        PredictionsProviders.get().socketRunner.start()
        awaitUntil { node(positions, "SellButton") != null }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)

        node(positions, "SellButton")!!.config[SemanticsActions.OnClick].action!!()
        awaitUntil { sellFragment(activity.supportFragmentManager) != null }
        awaitUntil { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }

        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil { sellFragment(activity.supportFragmentManager) == null }
        awaitUntil { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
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
            .also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
}
