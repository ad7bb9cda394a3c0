package charts

import content.tradingScreen
import account.ComposeScreen
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import app.account.di.AccountGraph
import app.mtls.Target
import app.trading.deals.TradingChartView
import app.trading.di.TradingGraph
import backend.BackendStandIn
import chartseries.TimeFrameRenderableSeries
import chartviews.BinMiriLioSurface
import com.lorremex.trading.R
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.trading.bin.charts.BinChartFragment
import com.lorremex.trading.modules.trading.charts.chartType.ChartTypeFragment
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries
import com.scichart.charting.visuals.renderableSeries.FastCandlestickRenderableSeries
import com.lorremex.trading.modules.trading.charts.SeriesListener
import content.awaitUntil
import data.BackendClient
import events.composeOnThisTestsChoreographer
import events.idleUntil
import trading.roomChart
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The option chart, the chart that the trading screen starts on: the selected option's candles
 * from the stand-in, the overlay with the tournament timer, and the forecast marks of each option
 * deal opened on the asset; Heikin Ashi picked in the chart type sheet draws its candles on it; its
 * live line follows the quotes.
 */
@RunWith(RobolectricTestRunner::class)
class OptionChartTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    /** Signs [email] up and opens the trading screen: its option chart once its candles show. */
    private fun openOptionChart(email: String): Pair<TradingActivity, TradingChartView> {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, email)
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        // The chart is the trade room's, a Compose page.
        composeOnThisTestsChoreographer()
        val activity = tradingScreen().setup().get()
        TradingGraph.get(activity).dealsManager
        // The deals manager and the asset store hear the available tools from a config update applied after they are built.
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap())
        app.webSockets.connect()
        app.quoteSocketClient.connect()
        idleUntil { app.webSockets.isConnected() && app.quoteSocketClient.isConnected() }
        idleUntil { activity.roomChart() != null }
        val fragment = activity.roomChart() as BinChartFragment
        val chart = (fragment.requireView() as ViewGroup).descendants.filterIsInstance<TradingChartView>().single()
        idleUntil { chart.renderableSeries.filterIsInstance<TimeFrameRenderableSeries>().any { (it as BaseRenderableSeries).dataSeries?.count ?: 0 > 0 } }
        return activity to chart
    }

    @Test
    fun optionChartShowsTheQuotesAndTheDealsOpenedOnIt() {
        val (activity, chart) = openOptionChart("option@example.com")
        val graph = TradingGraph.get(activity)
        val fragment = activity.roomChart() as BinChartFragment
        val overlay = (fragment.requireView() as ViewGroup).descendants.filterIsInstance<BinMiriLioSurface>().single()
        assertSame(overlay, overlay.presenter.view)
        val before = chart.annotations.size

        graph.tradeCreationUseCase.create(10_000L, Trend.CALL, graph.tradingStateProvider.currentTradingState())
        idleUntil { graph.dealsManager.getDeals<BinDeal>(TradingType.BIN).isNotEmpty() && chart.annotations.size > before }
        val deal = graph.dealsManager.getDeals<BinDeal>(TradingType.BIN).single()
        // The deal's forecast marks: its label, its trend line at the open rate to its finish and its time band.
        assertEquals(before + 3, chart.annotations.size)
        assertTrue(chart.annotations.filterIsInstance<HorizontalLineAnnotation>().any { it.y1 == deal.dealRate && it.x2 == deal.finishedAt })
    }

    @Test
    fun heikinAshiDrawsItsCandlesOnTheChart() {
        composeOnThisTestsChoreographer()
        AppComponent.getInstance().appForegroundTracker.isAppInForeground = true
        val (activity, chart) = openOptionChart("heikin@example.com")
        awaitUntil { runCatching { activity.tagged("ChartTypeButton") }.isSuccess }
        activity.click("ChartTypeButton")
        val types = ComposeScreen(activity, ChartTypeFragment::class.java)
        awaitUntil { "Heikin Ashi" in types.texts() }
        types.click("Heikin Ashi")

        fun candles() = chart.renderableSeries.filter { it is FastCandlestickRenderableSeries && it !is TimeFrameRenderableSeries }.singleOrNull() as BaseRenderableSeries?
        idleUntil { (candles()?.dataSeries?.count ?: 0) > 0 }
        assertTrue(candles()!!.dataSeries!!.count > 0)
    }

    /** A load that starts as the loading cover begins to fade out keeps the cover on the chart. */
    @Test
    fun aLoadStartedWhileTheCoverFadesOutKeepsItShown() {
        val (activity, _) = openOptionChart("cover@example.com")
        val fragment = activity.roomChart() as BinChartFragment
        val cover = fragment.requireView().requireViewById<View>(R.id.chartLoadingLayout)
        fragment.showChartLoading()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        fragment.showLoading()
        fragment.showChartLoading()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(View.VISIBLE, cover.visibility)
        assertEquals(1f, cover.alpha)
    }

    /**
     * Quotes go on and the chart's live line follows them: its last point moves to each new close of the
     * candle store (which appends on its own thread), and no thread throws on the way.
     */
    @Test
    fun theLiveLineFollowsTheQuotesWithNoThrow() {
        composeOnThisTestsChoreographer()
        AppComponent.getInstance().appForegroundTracker.isAppInForeground = true
        val crashes = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val (activity, chart) = openOptionChart("live@example.com")
            val graph = TradingGraph.get(activity)
            val cache = AppComponent.getInstance().realtimeCandleCache
            val ric = graph.assetSelectionManager.currentAsset!!.ric
            // The closes that the line's last point reached while they were the newest.
            val reached = mutableSetOf<Double>()
            chart.renderableSeries.filterIsInstance<TimeFrameRenderableSeries>().single().addListener(object : SeriesListener {
                override fun updatePosition(x: Double, y: Double, isOnScreen: Boolean) {
                    if (y == cache.getLatestCandle(ric, graph.timeFrameController.selectedTimeFrame())?.close) reached += y
                }
            })
            awaitUntil { reached.size >= 3 }
            assertTrue(reached.toString(), reached.size >= 3)
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
