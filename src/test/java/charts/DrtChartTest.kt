package charts

import content.tradingScreen
import app.indicators2.IndicatorId
import com.scichart.charting.model.dataSeries.OhlcDataSeries
import com.scichart.charting.model.dataSeries.XyDataSeries
import java.util.Date
import account.ComposeScreen
import chartseries.GradientMountainSeries
import chartseries.ThemedMountainSeries
import com.lorremex.trading.modules.trading.charts.AnnotatedChartSurface
import com.lorremex.trading.modules.trading.charts.chartType.ChartTypeFragment
import com.lorremex.trading.modules.trading.charts.indicators.settings.IndicatorSettingsScreen
import com.lorremex.trading.views.components.buttons.ShadingButtonsView
import content.awaitUntil
import events.composeOnThisTestsChoreographer
import gpix5Nine14CvsMzKTEKnv7PAdmno.ChartConfigCallback
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorChartConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig
import ui.sheetView
import ui.sheetFragment
import android.view.ViewGroup
import androidx.core.view.descendants
import androidx.test.core.app.ApplicationProvider
import app.chart.cursor.DrtAnnotation
import app.account.di.AccountGraph
import app.mtls.Target
import app.trading.assets.ChartState
import app.trading.dealchart.DealChartView
import app.trading.di.TradingGraph
import backend.BackendStandIn
import chartseries.TimeFrameRenderableSeries
import app.chart.annotations.DrawingToolHorizontalLineAnnotation
import app.chart.drawing.ChartPoint
import app.prinora.DependencyAccessors
import com.lorremex.trading.data.types.deal.DrtDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.views.components.digit.field.DigitField
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import norbeTro.PrinoRaViewModel
import chartseries.CandlestickRenderableSeries
import app.candles.TimeFrame
import app.trading.TimeFrameScreen
import androidx.recyclerview.widget.RecyclerView
import android.view.View.MeasureSpec
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Config.TradingTool
import com.lorremex.trading.modules.drt.chart.DrtChartFragment
import com.lorremex.trading.modules.trading.TradingActivity
import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries
import data.BackendClient
import events.idleUntil
import trading.roomChart
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import mirilio.DrtMiriLioSurface
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.lorremex.trading.modules.trading.bin.charts.BinChartFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The DRT chart on the trading screen: while an option is traded the screen holds the BIN chart's
 * fragment; once a DRT asset is traded, the screen shows the DRT chart
 * fragment, whose presenter (from the trading graph) binds the asset: the chart's candle series
 * fills from the stand-in's candles and the range overlay draws the asset's range around its rate.
 */
@RunWith(RobolectricTestRunner::class)
class DrtChartTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The user channel (the range topic) is a wss socket, on the host that the platform config names.
        backend = BackendStandIn().start(tls = true)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    /** Signs [email] up, opens the trading screen from its start and trades DRT EURUSD: the DRT chart's fragment and chart once candles and the range show. */
    private fun openDrtChart(email: String): Triple<TradingActivity, DrtChartFragment, DealChartView> {
        val app = AppComponent.getInstance()
        // The trading screen is on show, so the app is in the foreground: in the background its sockets close 12 s
        // after they connect (on the clock that each frame moves on), and a deal request finds no socket.
        app.appForegroundTracker.isAppInForeground = true
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        // DRT is open to trade.
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap() + mapOf("drt_enabled" to "true"))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, email)
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        // The asset store hears the available tools from a config update applied after it is built.
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        val manager = graph.assetSelectionManager
        var dealsLoaded = false
        graph.pelsaTiaLoader.addListener { dealsLoaded = true }
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap())
        app.webSockets.connect()
        app.quoteSocketClient.connect()
        idleUntil { app.webSockets.isConnected() && app.quoteSocketClient.isConnected() }
        // The chart is the trade room's, a Compose page.
        composeOnThisTestsChoreographer()
        val activity = tradingScreen().setup().get()
        idleUntil { manager.currentAsset != null && activity.roomChart() != null }
        assertTrue(activity.roomChart() is BinChartFragment)

        // DRT is picked once the open deals' load has ended, as a user picks it: no rebind at the load's end follows.
        idleUntil { manager.findAsset(TradingTool.DRT, "EURUSD") != null && dealsLoaded }
        manager.onChangeAsset(manager.findAsset(TradingTool.DRT, "EURUSD")!!)
        idleUntil { activity.roomChart() is DrtChartFragment }
        val fragment = activity.roomChart()!!
        val chart = (fragment.requireView() as ViewGroup).descendants.filterIsInstance<DealChartView>().first()
        idleUntil {
            chart.annotations.any { it is DrtAnnotation && it.y1 != null } &&
                chart.renderableSeries.filterIsInstance<TimeFrameRenderableSeries>().any { (it as BaseRenderableSeries).dataSeries?.count ?: 0 > 0 }
        }
        return Triple(activity, fragment as DrtChartFragment, chart)
    }

    @Test
    fun drtAssetShowsItsChartWithCandlesAndRange() {
        val (activity, fragment, chart) = openDrtChart("drt@example.com")
        val manager = TradingGraph.get(activity).assetSelectionManager

        // The chart's state goes active from the tools available now, with no config update after it attached.
        val chartState = fragment.presenter.chartStateObserver.chartStateFlow
        idleUntil { chartState.value == ChartState.ACTIVE }
        assertEquals(ChartState.ACTIVE, chartState.value)

        // The range overlay's box and the candle series are on the chart.
        assertEquals(1, chart.annotations.count { it is DrtAnnotation })
        assertTrue(chart.renderableSeries.filterIsInstance<TimeFrameRenderableSeries>().isNotEmpty())
        // The box spans the asset's range: 0.05% of its rate either side of the live rate.
        val box = chart.annotations.filterIsInstance<DrtAnnotation>().single()
        val high = box.y1 as Double
        val low = box.y2 as Double
        val rate = backend.state.assets.getValue("EURUSD").rate
        assertEquals((high + low) / 2 * 0.001, high - low, rate * 1e-5)
        assertEquals(rate, (high + low) / 2, rate * 0.002)

        // The surface over the chart is its presenter's view while the chart shows, and no longer once it goes.
        val surface = (fragment.requireView() as ViewGroup).descendants.filterIsInstance<DrtMiriLioSurface>().single()
        assertSame(surface, surface.presenter.view)
        manager.onChangeAsset(manager.findAsset(TradingTool.OPTION, "EURUSD")!!)
        idleUntil { activity.roomChart() is BinChartFragment }
        assertNull(surface.presenter.view)
    }

    /**
     * The trading chart from its toolbar: the chart type picked in its sheet draws the candles as that
     * type, the quotes socket's live quotes reach the last candle as the candle cache has it, and an
     * indicator added through its settings sheet puts its values from the candles on the chart.
     */
    @Test
    fun chartTypeLiveQuotesAndAnIndicatorReachTheChart() {
        composeOnThisTestsChoreographer()
        // The app is in the foreground (else its sockets close 12 s after they connect, and this test's sheets let the clock run).
        AppComponent.getInstance().appForegroundTracker.isAppInForeground = true
        val (activity, fragment, chart) = openDrtChart("chart@example.com")
        val graph = TradingGraph.get(activity)
        fun candles() = chart.renderableSeries.filterIsInstance<TimeFrameRenderableSeries>().single() as BaseRenderableSeries

        awaitUntil { runCatching { activity.tagged("ChartTypeButton") }.isSuccess }
        activity.click("ChartTypeButton")
        val types = ComposeScreen(activity, ChartTypeFragment::class.java)
        awaitUntil { "Line" in types.texts() }
        assertTrue(candles() is GradientMountainSeries)
        types.click("Line")
        idleUntil { candles() is ThemedMountainSeries }
        assertTrue(candles() is ThemedMountainSeries)
        awaitUntil { activity.sheetFragment("chart_type_fragment") == null }

        // A live quote of the socket revises the last candle (or opens the next one), as the candle cache has it.
        val cache = AppComponent.getInstance().realtimeCandleCache
        val frame = graph.timeFrameController.selectedTimeFrame()
        @Suppress("UNCHECKED_CAST")
        val series = candles().dataSeries as OhlcDataSeries<Date, Double>
        val before = series.closeValues.last() to series.count
        idleUntil { (series.closeValues.last() to series.count) != before && series.closeValues.last() == cache.getLatestCandle("EURUSD", frame)?.close }
        assertEquals(cache.getLatestCandle("EURUSD", frame)!!.close, series.closeValues.last(), 0.0)

        // An indicator added through its settings sheet (over the toolbar's indicators sheet) shows its values from the candles.
        val onChart = linkedMapOf<Int, IndicatorChartConfig>()
        graph.indicatorChartRouter.addManipulator(object : ChartConfigCallback {
            override fun addConfig(id: Int, config: IndicatorChartConfig) { onChart[id] = config }
            override fun updateConfig(id: Int, config: IndicatorChartConfig) { onChart[id] = config }
            override fun removeConfig(id: Int, config: IndicatorChartConfig) { onChart.remove(id) }
        })
        activity.click("IndicatorButton")
        awaitUntil { activity.sheetFragment("indicators_fragment")?.view != null }
        graph.sheetController.replaceScreen(IndicatorSettingsScreen(IndicatorId.RELATIVE_STRENGTH_INDEX.key, null))
        awaitUntil { activity.sheetView<ShadingButtonsView>(R.id.shadingButtonsView) != null }
        activity.sheetView<ShadingButtonsView>(R.id.shadingButtonsView)!!.primaryButton.performClick()
        idleUntil { graph.indicatorConfigController.getAvailableConfigs().isNotEmpty() }
        val rsi = graph.indicatorConfigController.getAvailableConfigs().keys.single()
        fun line() = (onChart[rsi] as TechnicalIndicatorChartConfig).renderableSeriesList.first().dataSeries as XyDataSeries<*, *>?
        idleUntil { (line()?.count ?: 0) > 0 }
        // RSI's values lie between 0 and 100.
        val values = line()!!.yValues.map { it as Double }
        assertTrue(values.toString().take(300), values.isNotEmpty() && values.all { it in 0.0..100.0 })
        val config = onChart[rsi] as TechnicalIndicatorChartConfig
        val surface = (fragment.requireView() as ViewGroup).descendants.filterIsInstance<AnnotatedChartSurface>().single()
        assertTrue(surface.renderableSeries.containsAll(config.renderableSeriesList))
    }

    /** The time frame sheet's [frame], picked as the user does. */
    private fun TradingActivity.pickTimeFrame(frame: TimeFrame) {
        click("TimeFrameButton")
        awaitUntil { sheetFragment(TimeFrameScreen().tag) != null }
        val list = sheetView<RecyclerView>(R.id.timeFramesRecyclerView)!!
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(frame.ordinal)!!.itemView.performClick()
    }

    /** A time frame picked in its sheet: the chart's window moves to that frame's candles and their history is asked for and drawn. */
    @Test
    fun timeFramePickedInItsSheetLoadsItsHistory() {
        composeOnThisTestsChoreographer()
        AppComponent.getInstance().appForegroundTracker.isAppInForeground = true
        val (activity, fragment, chart) = openDrtChart("frame@example.com")
        // The chart opens on the live candles.
        assertTrue(chart.isCurrentTargetVisible())

        activity.pickTimeFrame(TimeFrame.ONE_MINUTE)
        val series = { (chart.renderableSeries.filterIsInstance<TimeFrameRenderableSeries>().single() as BaseRenderableSeries).dataSeries!! }
        idleUntil { series() === fragment.presenter.getDataSeries(TimeFrame.ONE_MINUTE) && series().count > 1 }
        // The minute candles since the start of the day's block (the stand-in's candles start there) fill the series.
        assertTrue(series().count > 1)
        assertTrue(chart.isCurrentTargetVisible())
    }

    /** Candlesticks need at least 5 s candles: picked on the 1 s frame, they move the chosen frame, and the chart's candles, to 5 s. */
    @Test
    fun candlesticksOnTheOneSecondFrameMoveTheChartToFiveSeconds() {
        composeOnThisTestsChoreographer()
        AppComponent.getInstance().appForegroundTracker.isAppInForeground = true
        val (activity, fragment, chart) = openDrtChart("candles@example.com")
        val graph = TradingGraph.get(activity)
        assertEquals(TimeFrame.ONE_SECOND, graph.timeFrameController.selectedTimeFrame())

        awaitUntil { runCatching { activity.tagged("ChartTypeButton") }.isSuccess }
        activity.click("ChartTypeButton")
        val types = ComposeScreen(activity, ChartTypeFragment::class.java)
        awaitUntil { "Candlestick" in types.texts() }
        types.click("Candlestick")
        fun candles() = chart.renderableSeries.filterIsInstance<TimeFrameRenderableSeries>().single() as BaseRenderableSeries
        idleUntil { candles() is CandlestickRenderableSeries }
        assertEquals(TimeFrame.FIVE_SECONDS, graph.timeFrameController.selectedTimeFrame())
        assertSame(fragment.presenter.getDataSeries(TimeFrame.FIVE_SECONDS), candles().dataSeries)
    }

    /** Adds indicator [id] through its settings sheet, as the toolbar's indicators sheet opens it; its key among the chart's indicators. */
    private fun TradingActivity.addIndicator(id: IndicatorId): Int {
        val graph = TradingGraph.get(this)
        val before = graph.indicatorConfigController.getAvailableConfigs().keys
        click("IndicatorButton")
        awaitUntil { sheetFragment("indicators_fragment")?.view != null }
        graph.sheetController.replaceScreen(IndicatorSettingsScreen(id.key, null))
        awaitUntil { sheetView<ShadingButtonsView>(R.id.shadingButtonsView) != null }
        sheetView<ShadingButtonsView>(R.id.shadingButtonsView)!!.primaryButton.performClick()
        idleUntil { (graph.indicatorConfigController.getAvailableConfigs().keys - before).isNotEmpty() }
        return (graph.indicatorConfigController.getAvailableConfigs().keys - before).single()
    }

    /** The indicator configs that the chart is handed from now on, by key. */
    private fun TradingGraph.chartConfigs(): Map<Int, IndicatorChartConfig> = linkedMapOf<Int, IndicatorChartConfig>().also { onChart ->
        indicatorChartRouter.addManipulator(object : ChartConfigCallback {
            override fun addConfig(id: Int, config: IndicatorChartConfig) { onChart[id] = config }
            override fun updateConfig(id: Int, config: IndicatorChartConfig) { onChart[id] = config }
            override fun removeConfig(id: Int, config: IndicatorChartConfig) { onChart.remove(id) }
        })
    }

    private fun values(series: BaseRenderableSeries) = (series.dataSeries as XyDataSeries<*, *>?)?.yValues?.map { it as Double }.orEmpty()

    /** The moving average (on the candles) and Awesome (on its own surface), added through the sheet, show values from the candles. */
    @Test
    fun movingAverageAndAwesomeShowTheirValuesOnTheChart() {
        composeOnThisTestsChoreographer()
        AppComponent.getInstance().appForegroundTracker.isAppInForeground = true
        val (activity, fragment, chart) = openDrtChart("ma@example.com")
        val onChart = TradingGraph.get(activity).chartConfigs()

        val ma = activity.addIndicator(IndicatorId.MOVING_AVERAGE)
        val line = (onChart.getValue(ma) as SimpleIndicatorChartConfig).renderableSeriesList.single()
        idleUntil { values(line).any { it.isFinite() } }
        assertTrue(chart.renderableSeries.contains(line))
        assertTrue(values(line).filter { it.isFinite() }.all { it in 0.5..2.0 })

        val ao = activity.addIndicator(IndicatorId.AWESOME)
        val columns = (onChart.getValue(ao) as TechnicalIndicatorChartConfig).renderableSeriesList.single()
        idleUntil { values(columns).any { it.isFinite() } }
        val surface = (fragment.requireView() as ViewGroup).descendants.filterIsInstance<AnnotatedChartSurface>().single()
        assertTrue(surface.renderableSeries.contains(columns))
    }

    /** An indicator's settings changed in its sheet reach the chart: RSI's line on its surface is computed again with the new period. */
    @Test
    fun indicatorSettingsChangedInTheSheetReachTheChart() {
        composeOnThisTestsChoreographer()
        AppComponent.getInstance().appForegroundTracker.isAppInForeground = true
        val (activity, fragment, _) = openDrtChart("rsi@example.com")
        val graph = TradingGraph.get(activity)
        val rsi = activity.addIndicator(IndicatorId.RELATIVE_STRENGTH_INDEX)
        val surface = (fragment.requireView() as ViewGroup).descendants.filterIsInstance<AnnotatedChartSurface>().single()
        fun line() = surface.renderableSeries.single() as BaseRenderableSeries
        // RSI of period n has a value from the n-th candle on.
        val cache = AppComponent.getInstance().realtimeCandleCache
        fun lag() = cache.getCandleCount("EURUSD", graph.timeFrameController.selectedTimeFrame()) - values(line()).size
        // New candles come in on the quotes' thread meanwhile: the lag seen when the wait ended is the one checked.
        var seen = 0
        idleUntil { lag().also { seen = it } == 14 }
        assertEquals(14, seen)

        awaitUntil { activity.sheetFragment("indicator_settings_fragment") == null }
        graph.indicatorSettingsController.openSettings(rsi)
        val sheet = { activity.sheetFragment("indicator_settings_fragment")?.view }
        awaitUntil { sheet()?.findViewById<DigitField>(R.id.settingPeriod)?.getValue()?.toInt() == 14 }
        sheet()!!.findViewById<DigitField>(R.id.settingPeriod)!!.setValue(30)
        sheet()!!.findViewById<ShadingButtonsView>(R.id.shadingButtonsView)!!.primaryButton.performClick()
        idleUntil { lag() == 30 }
        assertEquals(30, lag())
    }

    /** A drawing tool placed on the chart: the chart's annotation is drawn at the point tapped on the chart, as stored. */
    @Test
    fun drawingToolPlacedOnTheChartIsDrawnAtItsTappedPoint() {
        composeOnThisTestsChoreographer()
        AppComponent.getInstance().appForegroundTracker.isAppInForeground = true
        val (activity, fragment, chart) = openDrtChart("draw@example.com")
        val graph = TradingGraph.get(activity)
        awaitUntil { runCatching { activity.tagged("DrawingToolsButton") }.isSuccess }
        activity.click("DrawingToolsButton")
        awaitUntil { activity.sheetFragment("drawing_tools_fragment")?.view != null }
        val rows = activity.sheetFragment("drawing_tools_fragment")!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)!!.apply { measure(0, 0); layout(0, 0, 1000, 3000) }
        // The horizontal line takes one tap.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        awaitUntil { activity.sheetFragment("drawing_tools_fragment") == null && chart.annotations.any { it is DrawingToolHorizontalLineAnnotation } }

        val rate = fragment.presenter.lastOhlcQuote()!!.close
        graph.crosshairViewModel.onChartTap(ChartPoint(fragment.presenter.lastQuoteDate().time, rate))
        fun line() = chart.annotations.filterIsInstance<DrawingToolHorizontalLineAnnotation>().single()
        idleUntil { line().y1 == rate }
        assertEquals(rate, line().y1 as Double, 0.0)
    }

    /** The user's DRT deal on the chart: the range box takes the deal's range, its rates either side of the open rate. */
    @Test
    fun drtDealShowsItsRangeOnTheChart() {
        val (_, _, chart) = openDrtChart("deal@example.com")
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        graph.viewModelConfig.viewModelFactory.create(PrinoRaViewModel::class.java).onIntent(DependencyAccessors.DrtButtonClick)
        idleUntil { graph.dealsManager.getDeals<DrtDeal>(TradingType.DRT).isNotEmpty() }
        val deal = graph.dealsManager.getDeals<DrtDeal>(TradingType.DRT).single()
        val box = { chart.annotations.filterIsInstance<DrtAnnotation>().single() }
        idleUntil { box().y1 == deal.rangeHighRate && box().y2 == deal.rangeLowRate }
        assertEquals(listOf(deal.rangeHighRate, deal.rangeLowRate), listOf(box().y1, box().y2))
    }
}
