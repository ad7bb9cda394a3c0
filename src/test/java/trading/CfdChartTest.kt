package trading

import content.tradingScreen
import android.widget.TextView
import app.account.di.AccountGraph
import app.chart.ohlc.LabelAnnotation
import app.deal.chart.TrendMarkerView
import app.mtls.Target
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Config.TradingTool
import com.lorremex.trading.data.types.deal.CfdDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.modules.trading.cfd.chart.CfdChartFragment
import com.lorremex.trading.modules.trading.lanterel.deals.cfd.CfdLanterelFragment
import com.lorremex.trading.modules.trading.lanterel.platform.TradingPlatformFragment
import data.BackendClient
import events.composeOnThisTestsChoreographer
import events.idleUntil
import events.withMainLooper
import Fc5T0FeN4yead6kFCgXSHOmg3v.CfdDealCloser
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import chartviews.CfdMiriLioSurface
import android.view.ViewGroup
import androidx.core.view.descendants
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The CFD chart on the trading screen: once a CFD asset is traded, the screen shows the CFD trade
 * room (CfdLanterelFragment) and the CFD chart,
 * whose presenter (from the trading graph) puts each open CFD deal's income label on the chart at
 * the deal's open rate; the label follows the deal's expected income as the quotes tick, and
 * leaves the chart when the deal closes.
 */
@RunWith(RobolectricTestRunner::class)
class CfdChartTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The user channel is a wss socket, on the host that the platform config names.
        backend = BackendStandIn().start(tls = true)
        backend.state.assets["AAPL"] = BackendStandIn.Asset(226, "AAPL", "Apple", 190.0, 2)
        // The chart is the trade room's, a Compose page.
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun anOpenCfdDealShowsItsIncomeLabelOnTheChartUntilItCloses() {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap() + mapOf("cfd_enabled" to "true"))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "cfd@example.com")
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        val activity = tradingScreen().setup().get()
        val graph = TradingGraph.get(activity)
        graph.dealsManager
        // The deals manager and the asset store hear the available tools from a config update applied after they are built.
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap())
        app.webSockets.connect()
        app.quoteSocketClient.connect()
        idleUntil { app.webSockets.isConnected() && app.quoteSocketClient.isConnected() }
        val selection = graph.assetSelectionManager
        idleUntil { selection.findAsset(TradingTool.CFD, "AAPL") != null }
        selection.onChangeAsset(selection.findAsset(TradingTool.CFD, "AAPL")!!)
        idleUntil { activity.roomChart() is CfdChartFragment }
        // The trade room is the CFD tool's own, as the trading platform's presenter picks it for the tool.
        val platform = activity.supportFragmentManager.findFragmentById(R.id.lanterelContainer) as TradingPlatformFragment
        idleUntil { platform.childFragmentManager.findFragmentById(R.id.tradingPlatformContainer) is CfdLanterelFragment }
        val chart = (activity.roomChart() as CfdChartFragment).surface
        val overlay = (activity.roomChart()!!.requireView() as ViewGroup).descendants.filterIsInstance<CfdMiriLioSurface>().single()
        assertSame(overlay, overlay.presenter.view)
        fun labels() = chart.annotations.filterIsInstance<LabelAnnotation>().filter { it.contentView is TrendMarkerView }

        graph.tradeCreationUseCase.create(10_000L, Trend.CALL, graph.tradingStateProvider.currentTradingState())
        // The label can come before the deals manager lists the deal.
        idleUntil { labels().isNotEmpty() && graph.dealsManager.getDeals<CfdDeal>(TradingType.CFD, "AAPL").isNotEmpty() }
        val deal = graph.dealsManager.getDeals<CfdDeal>(TradingType.CFD, "AAPL").single()
        val label = labels().single()
        assertEquals(deal.dealRate, label.y1)
        // The label shows the deal's expected income on the asset's quotes (it starts at none); the
        // chart draws its labels anew once the open deals' load has ended.
        fun income() = labels().single().contentView.findViewById<TextView>(R.id.textView)!!.text.toString()
        idleUntil { income() != graph.moneyFormatter.formatPlain(0L) }
        assertNotEquals(graph.moneyFormatter.formatPlain(0L), income())

        CfdDealCloser(graph.dealsManager, graph.dealsSocketInteractor).closeDeal(deal.uuid)
        idleUntil { labels().isEmpty() }
        assertTrue(graph.dealsManager.getDeals<CfdDeal>(TradingType.CFD, "AAPL").isEmpty())
    }
}
