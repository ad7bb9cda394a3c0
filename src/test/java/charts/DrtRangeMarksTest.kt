package charts

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.candles.RealtimeCandleCache
import app.candles.TimeFrame
import app.chart.cursor.CursorOverlay
import app.chart.cursor.DrtAnnotation
import app.chart.cursor.PriceRange
import app.chart.cursor.TriangleAnnotationView
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.TextAnnotation
import app.mtls.Target
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The DRT chart's range marks: once the chart binds its asset as the chart presenter does (the
 * candle cache subscribes the asset's quotes and requests its candles), the stand-in's candles and
 * live quotes reach the candle cache, and the range annotations follow the live rate, the radius
 * that the asset's range topic pushes either side of it; the chart's range overlay draws the range
 * between the two rates with their labels.
 */
@RunWith(RobolectricTestRunner::class)
class DrtRangeMarksTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The user channel is a wss socket, on the host that the platform config names.
        backend = BackendStandIn().start(tls = true)
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "range@example.com")
        }
        app.webSockets.connect()
        app.quoteSocketClient.connect()
        idleUntil { app.webSockets.isConnected() && app.quoteSocketClient.isConnected() }
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun rangeMarksFollowTheLiveRate() {
        val app = AppComponent.getInstance()
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        val ranges = CopyOnWriteArrayList<PriceRange>()
        val marks = CoroutineScope(Dispatchers.Main).launch {
            graph.drtAnnotationsRepository.observeAnnotations("EURUSD").collect { ranges += it }
        }
        // The marks' collection starts, which opens the asset's entry in the candle cache.
        shadowOf(Looper.getMainLooper()).idle()

        val cache = app.realtimeCandleCache
        val now = Date(app.serverTimeProvider.currentTimeMillis())
        cache.subscribe("EURUSD")
        cache.ensureCandles("EURUSD", now, TimeFrame.ONE_MINUTE)

        // The minute candles of the day so far (the block that the chart asks for) load.
        val dayCandles = ((now.time - RealtimeCandleCache.alignToFrame(now, TimeFrame.ONE_MINUTE).time) / 60_000).toInt()
        idleUntil { ranges.size >= 2 && cache.getCandleCount("EURUSD", TimeFrame.ONE_MINUTE) >= dayCandles }
        assertTrue("the stand-in's candles did not load", cache.getCandleCount("EURUSD", TimeFrame.ONE_MINUTE) >= dayCandles)
        val range = ranges.last() as PriceRange.Range
        val asset = backend.state.assets.getValue("EURUSD")
        val rate = (range.highRate + range.lowRate) / 2
        // The radius is 0.05% of the rate either side; the live rate moves a little between ticks.
        assertEquals(rate * 0.001, range.highRate - range.lowRate, rate * 1e-5)
        assertEquals(asset.rate, rate, asset.rate * 0.002)
        assertEquals(asset.precision, range.precision)
        marks.cancel()

        // Drawn on a chart: the range's box between the two rates, each rate's label, and no deal
        // markers while there is no deal.
        val surface = SciChartSurface(ApplicationProvider.getApplicationContext())
        CursorOverlay(surface.context, surface).updateCursorData(range)
        val box = surface.annotations.filterIsInstance<DrtAnnotation>().single()
        assertEquals(listOf(range.highRate, range.lowRate), listOf(box.y1, box.y2))
        assertEquals(
            listOf(range.highRate, range.lowRate).map { String.format(Locale.US, "%.5f", it) },
            surface.annotations.filterIsInstance<TextAnnotation>().map { it.text.toString() },
        )
        assertTrue(surface.annotations.none { it is TriangleAnnotationView })
    }
}
