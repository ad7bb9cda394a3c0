package charts

import android.graphics.Color
import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.indicators.settings.AtrSettings
import androidx.test.core.app.ApplicationProvider
import app.indicators.settings.StochasticSettings
import atr.AtrIndicator
import app.indicators.settings.MacdSettings
import chart.StochasticIndicator
import indicators.MacdIndicator
import indicators.movingaverage.PriceSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.scichart.charting.model.dataSeries.XyDataSeries
import indicators.movingaverage.MovingAverageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * An indicator added to the chart computes its line from the candles with its settings and hands
 * the chart its series: ATR over two candles (simple average of the true ranges), the gap from the
 * previous close counted, and the live candle revising the last point; the stochastic's %K and
 * its smoothed %D with the overbought and oversold zones of its settings; MACD's line and signal.
 */
@RunWith(RobolectricTestRunner::class)
class IndicatorOnChartTest {

    private val start = 1_700_000_040_000L

    private fun candle(minute: Int, high: Double, low: Double, close: Double) =
        OhlcQuote(Date(start + minute * 60_000L), low, high, low, close)

    @Test
    fun atrLineOnTheChartFollowsTheCandles() {
        val atr = AtrIndicator(
            7,
            AtrSettings(period = 2, color = Color.RED, movingAverageType = MovingAverageType.SMA),
            TimeFrame.ONE_MINUTE,
        )

        // True ranges 2, 2 and 4 (the third candle opened above the previous close of 11).
        atr.reload(listOf(candle(0, 11.0, 9.0, 10.0), candle(1, 12.0, 10.0, 11.0), candle(2, 15.0, 14.0, 14.5)))

        val config = atr.getChartConfig()
        @Suppress("UNCHECKED_CAST")
        val line = config.renderableSeriesList.single().dataSeries as XyDataSeries<Date, Double>
        assertEquals(listOf(2.0, 3.0), line.yValues.toList())
        assertEquals(Date(start + 2 * 60_000L), line.xValues.last())
        assertEquals(Color.RED, config.legend.markers.single().color)

        // The live candle falls back: its true range against the close of 11 is 2.
        atr.appendQuotes(listOf(candle(2, 13.0, 12.0, 12.5)))

        assertEquals(listOf(2.0, 2.0), line.yValues.toList())
    }

    @Test
    fun stochasticLinesAndZonesFollowTheCandlesAndSettings() {
        val settings = StochasticSettings(
            period = 2, periodSmooth = 2, periodD = 2, fastColor = Color.RED, slowColor = Color.BLUE,
            overbought = 80, oversold = 20, overboughtColor = Color.RED, oversoldColor = Color.GREEN,
            areZonesShown = true, isSmooth = false, movingAverageType = MovingAverageType.SMA,
        )
        val stochastic = StochasticIndicator(8, settings, ApplicationProvider.getApplicationContext(), TimeFrame.ONE_MINUTE)

        stochastic.reload(listOf(candle(0, 11.0, 9.0, 10.0), candle(1, 12.0, 10.0, 11.0), candle(2, 15.0, 14.0, 14.5)))

        val config = stochastic.getChartConfig()
        @Suppress("UNCHECKED_CAST")
        val lines = config.renderableSeriesList.map { it.dataSeries as XyDataSeries<Date, Double> }
        val (dLine, kLine) = lines
        // %K of the last candle: its close 14.5 between the two candles' low 10 and high 15; %D
        // averages it with the previous %K, (11 - 9) / (12 - 9).
        assertEquals(90.0, kLine.yValues.last(), 1e-9)
        assertEquals((200.0 / 3 + 90.0) / 2, dLine.yValues.last(), 1e-9)
        val zones = runBlocking { config.annotationsFlow.first() }
        assertEquals(listOf<Comparable<*>>(80, 20), listOf(zones[2].y1, zones[3].y1))
        assertFalse(zones[2].isHidden)

        // The live candle falls back to 12.5 within 10..13.
        stochastic.appendQuotes(listOf(candle(2, 13.0, 12.0, 12.5)))

        assertEquals(250.0 / 3, kLine.yValues.last(), 1e-9)
    }

    @Test
    fun macdLineAndSignalFollowTheCloses() {
        val settings = MacdSettings(
            fastPeriod = 1, slowPeriod = 3, signalPeriod = 2, macdColor = Color.RED, signalColor = Color.BLUE,
            priceSource = PriceSource.CLOSE, seriesMode = MovingAverageType.EMA,
        )
        val macd = MacdIndicator(9, settings, ApplicationProvider.getApplicationContext(), TimeFrame.ONE_MINUTE)

        macd.reload(listOf(candle(0, 10.0, 10.0, 10.0), candle(1, 12.0, 12.0, 12.0), candle(2, 16.0, 16.0, 16.0)))

        @Suppress("UNCHECKED_CAST")
        val lines = macd.getChartConfig().renderableSeriesList.map { it.dataSeries as XyDataSeries<Date, Double> }
        // Closes 10, 12, 16: the one-candle EMA is the close, the three-candle EMA (weight 1/2)
        // 10, 11, 13.5; the signal smooths 0, 1, 2.5 with weight 2/3.
        assertEquals(listOf(0.0, 1.0, 2.5), lines[0].yValues.toList())
        assertEquals(17.0 / 9, lines[1].yValues.last(), 1e-9)
    }
}
