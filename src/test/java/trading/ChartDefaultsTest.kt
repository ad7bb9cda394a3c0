package trading

import content.tradingScreen
import app.account.di.AccountGraph
import app.candles.TimeFrame
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.modules.trading.charts.ChartType
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trading screen's start puts the chart back to its defaults (one-second frames, the mountain
 * chart: `TradingScreenController` among the screen's own lifecycle observers) in a session that a sign-up
 * or sign-in began; in a session restored from the stored token the chosen ones stay.
 */
@RunWith(RobolectricTestRunner::class)
class ChartDefaultsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aSignedUpSessionStartsTheChartAtItsDefaults() {
        signInOnBackend(backend, "defaults@example.com")
        val trading = tradingScreen().setup()
        val graph = TradingGraph.get(trading.get())
        graph.timeFrameController.selectTimeFrame(TimeFrame.FIVE_MINUTES)
        graph.chartTypeController.setChartType(ChartType.CANDLE_STICK)

        trading.pause().stop().start()
        assertEquals(TimeFrame.FIVE_MINUTES, graph.timeFrameController.selectedTimeFrame())
        assertEquals(ChartType.CANDLE_STICK, graph.chartTypeController.currentChartType())

        // What the app's sign-up does to the session.
        AccountGraph.get().userSessionUseCase.markSignedIn()
        trading.stop().start()
        assertEquals(TimeFrame.ONE_SECOND, graph.timeFrameController.selectedTimeFrame())
        assertEquals(ChartType.MOUNTAIN, graph.chartTypeController.currentChartType())
    }
}
