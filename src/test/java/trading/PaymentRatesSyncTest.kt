package trading

import content.tradingScreen
import ui.sheetView
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.asset.state.UpdateMode
import app.mtls.Target
import app.trading.AssetsFragmentTab
import app.trading.assets.BinAsset
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Config.TradingTool
import com.lorremex.trading.modules.trading.TradingActivity
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The trading screen follows the assets' payout rates from the asset channel: an asset's new trading
 * settings show on its row of the asset list; a personal rate granted to the user applies to the asset
 * and is dropped once its window ends.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentRatesSyncTest {
    private lateinit var backend: BackendStandIn
    private lateinit var activity: TradingActivity
    private lateinit var graph: TradingGraph
    private val email = "rates@example.com"

    @Before
    fun setUp() {
        // The user channel is a wss socket, on the host that the platform config names.
        backend = BackendStandIn().start(tls = true)
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, email)
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
        }
        activity = tradingScreen().setup().get()
        graph = TradingGraph.get(activity)
        idleUntil { graph.assetSelectionManager.currentAsset != null }
        app.webSockets.connect()
        idleUntil { "asset" in backend.joinedTopics(email) }
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun anAssetsNewRatesShowOnItsRow() {
        graph.sheetController.replaceScreen(AssetsFragmentTab(false, UpdateMode.Replace))
        idleUntil { activity.sheetView<RecyclerView>(R.id.assets_recycler)?.adapter?.itemCount == 3 }
        val list = activity.sheetView<RecyclerView>(R.id.assets_recycler)!!
        fun rate(position: Int): String? {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 4000)
            return list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.assetRateId)?.text?.toString()
        }
        assertEquals("80%", rate(0))

        backend.setPaymentRates("EURUSD", 88, 90)

        idleUntil { rate(0) == "88%" }
        assertEquals(listOf("88%", "80%", "80%"), (0..2).map(::rate))
    }

    @Test
    fun aPersonalRateAppliesUntilItsWindowEnds() {
        fun euroDollar() = graph.tradingAssetsStore.getAssetsFor(TradingTool.OPTION)!!
            .filterIsInstance<BinAsset>().single { it.ric == "EURUSD" }
        val now = System.currentTimeMillis()

        backend.grantPersonalRate(email, "EURUSD", 95, 96, Date(now - 1_000), Date(now + 5_000))

        idleUntil { euroDollar().personalPaymentRate != null }
        assertEquals(95, euroDollar().turboRateFor("real"))
        assertEquals(80, euroDollar().turboRateFor("demo"))
        // The scheduler waits on the main looper's clock for the window's end by the app's server clock, which the
        // ping's reply sets on the main looper: that is idled (not slept) until the end passes, then its clock moves on.
        idleUntil { graph.serverTimeProvider.currentTimeMs() > now + 5_600 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        idleUntil { euroDollar().personalPaymentRate == null }
        assertNull(euroDollar().personalPaymentRate)
        assertEquals(80, euroDollar().turboRateFor("real"))
    }
}
