package trading

import content.tradingScreen
import ui.sheetView
import ui.sheetFragment
import android.os.Looper
import android.view.View.MeasureSpec
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.asset.state.UpdateMode
import app.mtls.Target
import app.trading.AssetsFragmentTab
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The asset list sheet of the trading screen lists the option assets from their source: those that the
 * user's status opens (Bitcoin is gold's), by name, a starred one first; a tap on one makes it the
 * traded asset of the chart and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class AssetsSheetTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun tappedAssetBecomesTheChartsAsset() {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "assets@example.com")
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
        }
        val activity = tradingScreen().setup().get()
        // The graph is taken from the application context here, and the test reads the selection
        // manager, the trading state and the sheet controller from it.
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        idleUntil { graph.assetSelectionManager.currentAsset != null }
        // The selected asset is EURUSD before the sheet opens, so the later tap shows up as a
        // change.
        assertEquals("EURUSD", graph.tradingStateProvider.currentTradingState().tradingTool?.ric)

        val tab = AssetsFragmentTab(false, UpdateMode.Replace)
        graph.sheetController.replaceScreen(tab)
        idleUntil { activity.sheetView<RecyclerView>(R.id.assets_recycler)?.adapter?.itemCount == 3 }
        val list = activity.sheetView<RecyclerView>(R.id.assets_recycler)!!
        // Each lookup idles the main looper and lays the list out again at 1000 by 4000 pixels, so
        // rows that moved after a change are bound anew before their view holder is read.
        fun row(position: Int): View {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 4000)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertEquals(listOf("EUR/USD", "GBP/USD", "USD/JPY"), (0..2).map { row(it).findViewById<TextView>(R.id.assetNameId)!!.text.toString() })
        // A starred asset is listed first, for this account.
        row(2).findViewById<CheckBox>(R.id.assetFavoriteId)!!.performClick()
        // The star on USD/JPY at row 2 must move it to row 0; until the list is resorted, row 0
        // still names another asset.
        idleUntil { row(0).findViewById<TextView>(R.id.assetNameId)?.text?.toString() == "USD/JPY" }
        assertEquals("USD/JPY", row(0).findViewById<TextView>(R.id.assetNameId)!!.text.toString())

        // After the move the order is USD/JPY, EUR/USD, GBP/USD, so row 2 is now GBP/USD.
        row(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Both the selection manager and the trading state must name the tapped asset.
        assertEquals("GBPUSD", graph.assetSelectionManager.currentAsset!!.ric)
        assertEquals("GBPUSD", graph.tradingStateProvider.currentTradingState().tradingTool?.ric)
        // The sheet is looked up by the tab's own tag.
        idleUntil { activity.sheetFragment(tab.tag) == null }
    }
}
