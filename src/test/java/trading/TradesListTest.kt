/*
 * Before each test, setUp starts a TLS BackendStandIn that holds an AAPL asset and points the
 * app's web socket and static API targets at it. It turns CFDs on, runs the startup steps and
 * signs up a user. It opens the trading screen, connects the web socket and selects AAPL as the
 * CFD asset. openList adds a TradesFragment and returns its recycler. Tests create deals through
 * the trade creation use case or write them straight into the backend's state. They wait with
 * idleUntil because loads, socket messages and quotes arrive asynchronously. rowTypes reduces the
 * adapter to its view types, so one assertion can compare the list's whole shape.
 */
package trading

import content.tradingScreen
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import app.account.di.AccountGraph
import app.candles.TimeFrame
import app.mtls.Target
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Config.TradingTool
import com.lorremex.trading.data.types.deal.CfdDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.modules.deals.TradesFragment
import com.lorremex.trading.modules.trading.TradingActivity
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.Date
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The deals list shows the account's open CFD deal with its close button; a confirmed close
 * closes the deal at the backend, and the deal moves to the list's history with its result; a deal
 * opened while the list shows gets its income from the quotes. With
 * no deals the list shows its empty message, whose action opens the help center; a failed load
 * shows the error view; scrolled to its end, the list loads the history's next page.
 */
@RunWith(RobolectricTestRunner::class)
class TradesListTest {
    private lateinit var backend: BackendStandIn

    @After
    fun tearDown() {
        backend.shutdown()
    }

    /** The view types of the list's rows: 0 a header, 3 an open CFD deal, 5 a closed deal. */
    private fun rowTypes(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) }

    private lateinit var activity: TradingActivity
    private lateinit var graph: TradingGraph

    @Before
    fun setUp() {
        // Every target set below is built from this backend's baseUrl.
        backend = BackendStandIn().start(tls = true)
        // The asset is added to the backend before loadAndCacheAssets runs below, so the app's
        // asset list includes it.
        backend.state.assets["AAPL"] = BackendStandIn.Asset(226, "AAPL", "Apple", 190.0, 2)
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        // cfd_enabled is added on top of the current raw config before the startup steps run.
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap() + mapOf("cfd_enabled" to "true"))
        // The startup steps run in order on the main looper: API config, sign-up, the first
        // restrictions emission, status, assets and then accounts. Each later step relies on the
        // session and data that the earlier ones leave.
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "closer@example.com")
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        activity = tradingScreen().setup().get()
        graph = TradingGraph.get(activity)
        // dealsManager is read before the web socket connects; the value itself is not used here.
        graph.dealsManager
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap())
        app.webSockets.connect()
        // The socket connection is awaited before the asset is picked.
        idleUntil { app.webSockets.isConnected() }
        // Apple, a CFD asset: the list shows the CFD group.
        val selection = graph.assetSelectionManager
        // findAsset is polled because the asset only becomes findable once the asynchronous load
        // has delivered it.
        idleUntil { selection.findAsset(TradingTool.CFD, "AAPL") != null }
        selection.onChangeAsset(selection.findAsset(TradingTool.CFD, "AAPL")!!)
    }

    private fun openList(): RecyclerView {
        // commitNow creates the fragment and its view at once, so the recycler can be looked up on
        // the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TradesFragment()).commitNow()
        return activity.findViewById(R.id.dealsRecycler)!!
    }

    @Test
    fun aConfirmedCloseClosesTheCfdDealAndMovesItToTheHistory() {
        val dealsManager = graph.dealsManager
        // Opens a 10,000 CALL deal in the current trading state, which setUp made the AAPL CFD
        // state.
        graph.tradeCreationUseCase.create(10_000L, Trend.CALL, graph.tradingStateProvider.currentTradingState())
        idleUntil { dealsManager.getDeals<CfdDeal>(TradingType.CFD).isNotEmpty() }
        // single() also checks that exactly one open CFD deal exists.
        val uuid = dealsManager.getDeals<CfdDeal>(TradingType.CFD).single().uuid

        val list = openList()
        idleUntil { rowTypes(list) == listOf(0, 3) }
        assertEquals(listOf(0, 3), rowTypes(list))
        // An explicit measure and layout of 1000 × 4000 lets the recycler bind its rows, so
        // findViewHolderForAdapterPosition(1) returns the deal's row and not null.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        val holder = list.findViewHolderForAdapterPosition(1)!!.itemView
        holder.findViewById<View>(R.id.close_button)!!.performClick()
        // The first click asks for confirmation and the yes button confirms it; the close happens
        // only after both.
        holder.findViewById<View>(R.id.yes_button)!!.performClick()

        idleUntil { rowTypes(list) == listOf(0, 5) }
        assertEquals(listOf(0, 5), rowTypes(list))
        assertTrue(dealsManager.getDeals<CfdDeal>(TradingType.CFD).isEmpty())
        // The backend's own record for the same uuid must read closed, not just the app's list.
        assertEquals("closed", backend.state.users.values.flatMap { it.deals }.single { it.uuid == uuid }.status)
    }

    @Test
    fun aDealOpenedWhileTheListShowsGetsItsIncome() {
        // Apple's quotes, as the chart asks for them.
        val app = AppComponent.getInstance()
        app.quoteSocketClient.connect()
        idleUntil { app.quoteSocketClient.isConnected() }
        // A no-op batch listener, a subscription and a one-minute candle request up to the current
        // server time make the app ask for AAPL's quotes.
        app.realtimeCandleCache.addBatchListener("AAPL") { _, _, _ -> }
        app.realtimeCandleCache.subscribe("AAPL")
        app.realtimeCandleCache.ensureCandles("AAPL", Date(app.serverTimeProvider.currentTimeMillis()), TimeFrame.ONE_MINUTE)
        openList()
        // Waiting for the empty view first ensures the deal below is opened while the list is
        // already showing.
        idleUntil { activity.findViewById<View>(R.id.emptyView)!!.isShown }
        val dealsManager = graph.dealsManager
        graph.tradeCreationUseCase.create(10_000L, Trend.CALL, graph.tradingStateProvider.currentTradingState())
        idleUntil { dealsManager.getDeals<CfdDeal>(TradingType.CFD).isNotEmpty() }
        val deal = dealsManager.getDeals<CfdDeal>(TradingType.CFD).single()

        // The quotes give the open deal its income: the amount and the profit at the latest rate.
        idleUntil { deal.revenue != 0L }
        // The deal's amount is 10,000, so the range 9,000..11,000 accepts an income of the amount
        // plus a profit or loss of up to 1,000 either way.
        assertTrue(deal.revenue in 9_000L..11_000L)
    }

    @Test
    fun withNoDealsTheListShowsTheEmptyMessage() {
        val config = AppComponent.getInstance().remoteConfig
        config.applyConfig(config.rawConfig.toMap() + mapOf("help_center_config" to "https://help.example.com/"))
        val list = openList()
        val empty = activity.findViewById<TextView>(R.id.emptyText)!!

        idleUntil { activity.findViewById<View>(R.id.emptyView)!!.isShown }
        assertTrue(activity.findViewById<View>(R.id.emptyView)!!.isShown)
        assertEquals(activity.getString(R.string.trades_empty), empty.text.toString())
        // The empty message shows with no rows at all, not even a header.
        assertEquals(0, list.adapter!!.itemCount)

        // With a help center configured, the empty list's action opens it.
        activity.findViewById<View>(R.id.emptyActionButton)!!.performClick()
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so the also block keeps it for the
        // check below.
        idleUntil { shadowOf(activity.application).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Uri.parse("https://help.example.com/"), opened!!.data)
    }

    @Test
    fun aFailedLoadShowsTheErrorView() {
        // With the backend shut down before the list opens, the list's first load fails.
        backend.shutdown()
        openList()

        idleUntil { activity.findViewById<View>(R.id.errorView)!!.isShown }
        assertTrue(activity.findViewById<View>(R.id.errorView)!!.isShown)
    }

    @Test
    fun scrolledToItsEndTheListLoadsTheHistorysNextPage() {
        val user = backend.state.users.values.single { it.email == "closer@example.com" }
        val now = System.currentTimeMillis()
        // Adds 12 closed deals straight to the backend user. Each opens one minute after the
        // previous one within the last hour and closes 30 minutes after it opens.
        repeat(12) { i ->
            user.deals += BackendStandIn.Deal(
                "closed-$i", "$i", user, "cfd", "AAPL", "Apple", 1_000L, "demo", "call", null, 190.0,
                Date(now - 3_600_000L + i * 60_000L), Date(now - 1_800_000L + i * 60_000L), 0L,
            ).apply { status = "closed" }
        }
        val list = openList()
        // The first page gives 11 rows: one header and 10 closed deals. After the scroll below,
        // the expected 13 rows are the header and all 12 deals.
        idleUntil { rowTypes(list).size == 11 }
        assertEquals(listOf(0) + List(10) { 5 }, rowTypes(list))

        // A 300-pixel-high viewport holds fewer rows than are loaded. scrollToPosition(9) plus a
        // large scrollBy then reach the list's end, which triggers the next page's load.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 300)
        list.scrollToPosition(9)
        list.scrollBy(0, 100_000)
        idleUntil { rowTypes(list).size == 13 }
        assertEquals(listOf(0) + List(12) { 5 }, rowTypes(list))
    }
}
