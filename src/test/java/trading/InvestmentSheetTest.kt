/*
 * Drives the app under Robolectric against a local TLS backend to reach the investment sheet, then
 * checks its preset list, its limit errors and the choice a tap makes. The test opens trading with
 * pro mode on and clicks the predictions tab. It then presses Compose buttons by test tag through
 * tagged, which searches the semantics tree of a fragment that find locates. Setup pauses the
 * choreographer before hooking up Compose, and teardown stops the socket runner before the backend
 * shuts down.
 */
package trading

import ui.sheetView
import ui.sheetFragment
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.account.di.AccountGraph
import app.predictions.di.PredictionsProviders
import app.trading.InvestmentFragmentTab
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.lorremex.trading.R
import com.lorremex.trading.modules.dormeNo.main.FakePredictionsFragment
import com.lorremex.trading.modules.dormeNo.melneTo.main.MelneToFragment
import content.appGraph
import content.awaitUntil
import content.onApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import predictions.openTradingWithPredictions

/**
 * The investment sheet, as the app opens it: the investment field of a fake prediction's sheet (pro
 * mode's tab, an offer's agree). It lists the currency's preset amounts for the selected asset; a
 * tap picks the amount for the account and closes the sheet, and a typed amount out of the
 * currency's limits shows the error and is not picked.
 */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class InvestmentSheetTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
        // A paused Robolectric choreographer does not run frame callbacks on its own, and this
        // call comes before the Compose hookup that follows it.
        ShadowChoreographer.setPaused(true)
        events.composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() {
        // The socket is stopped first, so it is not left talking to a server that has already
        // gone.
        PredictionsProviders.get().socketRunner.stop()
        backend.shutdown()
    }

    @Test
    fun sheetPicksTheTappedAmountAndRefusesOneOutOfLimits() {
        // Accounts and assets load inside the opening block, so the sheet has a currency and a
        // selected asset to build its amounts from.
        val activity = openTradingWithPredictions(backend, "investor@example.com", remoteConfig = mapOf("pro_mode_enabled" to "true")) {
            onApp {
                AccountGraph.get().accountManager.loadAccountsAsync()
                appGraph().startGraph.assetRepository.loadAndCacheAssets()
            }
        }
        appGraph().webSockets.connect()
        awaitUntil { activity.findViewById<View>(R.id.fakePredictionsTabId) != null }
        activity.findViewById<View>(R.id.fakePredictionsTabId)!!.performClick()
        awaitUntil { find<FakePredictionsFragment>(activity.supportFragmentManager)?.let { tagged(it, "AgreeButton") } != null }
        // The node's OnClick action is invoked directly, because a Compose button has no View to
        // performClick on.
        tagged(find<FakePredictionsFragment>(activity.supportFragmentManager)!!, "AgreeButton")!!.config[SemanticsActions.OnClick].action!!()
        awaitUntil { find<MelneToFragment>(activity.supportFragmentManager)?.let { tagged(it, "InvestmentButton") } != null }
        tagged(find<MelneToFragment>(activity.supportFragmentManager)!!, "InvestmentButton")!!.config[SemanticsActions.OnClick].action!!()

        // The sheet's list fills asynchronously, so the test waits for a first item before
        // counting.
        awaitUntil { activity.sheetView<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        val graph = TradingGraph.get(activity)
        val list = activity.sheetView<RecyclerView>(R.id.recyclerView)!!
        // The list must hold exactly six preset amounts.
        assertEquals(6, list.adapter!!.itemCount)

        val input = activity.sheetView<EditText>(R.id.customInvestmentEditText)!!
        // Over the limit, and too long to be a number at all: both get the maximum's error.
        for (amount in listOf("9000", "100000000000000000000")) {
            input.setText(amount)
            // IME_ACTION_DONE submits the typed text the way the keyboard's done key would, and
            // idling the main looper lets the resulting error get posted.
            input.onEditorAction(EditorInfo.IME_ACTION_DONE)
            shadowOf(Looper.getMainLooper()).idle()
            // The expected text is built from the same string resource and money formatter, so the
            // check does not depend on locale formatting.
            assertEquals(
                activity.getString(R.string.maximum_investment_error, graph.moneyFormatter.formatWithAccountSymbol(500_000)),
                activity.sheetView<TextInputLayout>(R.id.customInvestmentContainer)!!.error.toString(),
            )
        }

        // Without a measure and layout, the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        // Position 3 is the fourth preset, and the tap must select 2_500 and remove the sheet's
        // fragment.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2_500L, graph.investmentManager.getSelectedInvestment())
        assertEquals(null, activity.sheetFragment(InvestmentFragmentTab().tag))
    }

    /**
     * Returns the first fragment of type T in a depth-first walk, or null if there is none.
     */
    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = all(manager).firstNotNullOfOrNull { it as? T }

    /**
     * Each fragment is listed before the fragments in its own child manager, so nested sheets and
     * tabs are reached too.
     */
    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun tagged(fragment: Fragment, tag: String): SemanticsNode? {
        // This returns null while the fragment's view is not a ComposeView hosting a
        // ViewRootForTest. Measuring and laying out first brings the semantics tree up to date.
        val root = ((fragment.view as? ComposeView)?.getChildAt(0) as? ViewRootForTest ?: return null)
            .also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // The unmerged tree is searched, so tags on inner nodes are found even where a parent
        // merges their semantics.
        return all(root).firstOrNull { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag }
    }
}
