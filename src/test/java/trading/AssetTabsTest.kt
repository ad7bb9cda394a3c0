package trading

import android.os.Looper
import android.view.View.MeasureSpec
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import content.awaitUntil
import content.openTradingOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.sheetView

/**
 * The trade room's header names the traded asset in its tab; an asset opened from the add button's sheet comes as a
 * second tab, which a tap switches to and whose close button closes it, the first asset traded again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AssetTabsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aSecondAssetsTabSwitchesToItAndClosesIt() {
        val activity = openTradingOnBackend(backend, "tabs@example.com")
        val assets = TradingGraph.get(activity).assetSelectionManager
        // This flattens the texts of the node and its direct children only; a node with no Text
        // property adds none.
        fun texts(node: SemanticsNode): List<String> =
            (listOf(node) + node.children).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        fun tab(name: String) = activity.roomNodes().firstOrNull { SemanticsProperties.Selected in it.config && name in texts(it) }
        // This is false both for an unselected tab and for a tab that is not found.
        fun selected(name: String) = tab(name)?.config?.getOrNull(SemanticsProperties.Selected) == true
        // Calls the node's click action directly; the !! fails if the node has no action.
        fun tap(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!()
        awaitUntil { selected("EUR/USD") }
        assertEquals(true, selected("EUR/USD"))

        activity.tapPanelButton("AddButton")
        awaitUntil { activity.sheetView<RecyclerView>(R.id.assets_recycler)?.adapter?.itemCount == 3 }
        val list = activity.sheetView<RecyclerView>(R.id.assets_recycler)!!
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        // Row 1 of the three is GBP/USD, as the next assertion shows.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Runs what the click posted to the main looper before the wait starts.
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { selected("GBP/USD") && tab("EUR/USD") != null }
        assertEquals(listOf(false, true), listOf(selected("EUR/USD"), selected("GBP/USD")))

        tap(tab("EUR/USD")!!)
        awaitUntil { selected("EUR/USD") }
        assertEquals("EURUSD", assets.currentAsset!!.ric)
        tap(tab("GBP/USD")!!)
        awaitUntil { selected("GBP/USD") }
        assertEquals("GBPUSD", assets.currentAsset!!.ric)

        // The close button is the tab's single direct child tagged CloseButton; single fails on
        // none or on more than one.
        tap(tab("GBP/USD")!!.children.single { it.config.getOrNull(SemanticsProperties.TestTag) == "CloseButton" })
        awaitUntil { tab("GBP/USD") == null && selected("EUR/USD") }
        assertNull(tab("GBP/USD"))
        assertEquals("EURUSD", assets.currentAsset!!.ric)
    }
}
