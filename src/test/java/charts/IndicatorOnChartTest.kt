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
import indicators.movingaverage.MovingAverageIndicator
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
import app.indicators.settings.BollingerBandsSettings
import app.indicators.settings.MovingAverageSettings
import app.indicators.settings.RsiSettings
import bollinger.BollingerIndicator
import chart.annotations.RsiIndicator
import com.scichart.charting.model.dataSeries.XyyDataSeries
import indicators.AdxIndicator
import indicatorsettings.AdxSettings

/**
 * An indicator added to the chart computes its line from the candles with its settings and hands
 * the chart its series: ATR over two candles (simple average of the true ranges), the gap from the
 * previous close counted, and the live candle revising the last point; the stochastic's %K and
 * its smoothed %D with the overbought and oversold zones of its settings; MACD's line and signal;
 * RSI's zone beyond a level stretching while the bands are shown; the Bollinger bands two standard
 * deviations around their average; the smoothed average's seed revised by the live candle; the
 * ADX's +DI/-DI band, their difference and the ADX line.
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

    @Test
    fun rsiZoneStretchesBeyondTheLevelWhileBandsAreShown() {
        val settings = RsiSettings(
            period = 2, lineColor = Color.RED, upperLevel = 70, lowerLevel = 30, showBands = true,
            priceSource = PriceSource.CLOSE, movingAverageType = MovingAverageType.SMA,
        )
        val rsi = RsiIndicator(10, settings, ApplicationProvider.getApplicationContext(), TimeFrame.ONE_MINUTE)

        // Rising closes only: RSI 100, above the upper level.
        rsi.reload(listOf(candle(0, 10.0, 10.0, 10.0), candle(1, 11.0, 11.0, 11.0), candle(2, 12.0, 12.0, 12.0)))

        val zones = runBlocking { rsi.getChartConfig().annotationsFlow.first() }
        val (upperBox, lowerBox) = zones.takeLast(2)
        assertEquals(listOf<Comparable<*>>(90, 70), listOf(upperBox.y1, upperBox.y2))
        assertEquals(listOf<Comparable<*>>(30, 30), listOf(lowerBox.y1, lowerBox.y2))

        // Without the bands the zone keeps the level.
        rsi.updateSettings(settings.copy(showBands = false))
        rsi.appendQuotes(listOf(candle(2, 13.0, 13.0, 13.0)))

        assertEquals(70, upperBox.y1)
    }

    @Test
    fun bollingerBandsLieTwoDeviationsAroundTheAverage() {
        val average = MovingAverageSettings(PriceSource.CLOSE, MovingAverageType.SMA, offset = 0, period = 2, color = Color.BLUE)
        val bollinger = BollingerIndicator(11, BollingerBandsSettings(average, 2, Color.GREEN, Color.RED), TimeFrame.ONE_MINUTE)

        bollinger.reload(listOf(candle(0, 10.0, 10.0, 10.0), candle(1, 12.0, 12.0, 12.0)))

        val (upper, middle, lower) = bollinger.getChartConfig().renderableSeriesList.map { it.dataSeries as XyDataSeries<*, *> }
        // Closes 10 and 12: mean 11, standard deviation 1.
        assertEquals(listOf(13.0, 11.0, 9.0), listOf(upper, middle, lower).map { it.yValues.single() })
    }

    @Test
    fun smoothedAverageSeedFollowsTheLiveCandle() {
        val settings = MovingAverageSettings(PriceSource.CLOSE, MovingAverageType.SMMA, offset = 0, period = 2, color = Color.BLUE)
        val smma = MovingAverageIndicator(13, settings, TimeFrame.ONE_MINUTE)

        // Closes 10 and 12 complete the seed; the live candle revises 12 to 14, so the seed is 12
        // and the next close of 16 gives (12 + 16) / 2.
        smma.reload(listOf(candle(0, 10.0, 10.0, 10.0), candle(1, 12.0, 12.0, 12.0)))
        smma.appendQuotes(listOf(candle(1, 14.0, 14.0, 14.0), candle(2, 16.0, 16.0, 16.0)))

        @Suppress("UNCHECKED_CAST")
        val line = smma.getChartConfig().renderableSeriesList.single().dataSeries as XyDataSeries<Date, Double>
        assertEquals(listOf(14.0), line.yValues.toList())
    }

    @Test
    fun adxBandHistogramAndLineFollowTheDirectionalMovement() {
        val settings = AdxSettings(
            period = 1, signalPeriod = 1, lowColor = Color.RED, highColor = Color.GREEN, bandColor = Color.BLUE,
            bandSecondaryColor = Color.CYAN, lineColor = Color.WHITE, isHistogramVisible = true,
            isSignalVisible = true, isBandFillVisible = false,
        )
        val adx = AdxIndicator(12, settings, TimeFrame.ONE_MINUTE)

        // Each high rises by 1 and no low falls; each true range is 2. The smoothed averages give
        // values from their second input on.
        adx.reload((0..3).map { candle(it, 11.0 + it, 9.0 + it, 10.0 + it) })

        val (histogram, band, line) = adx.getChartConfig().renderableSeriesList.map { it.dataSeries }
        @Suppress("UNCHECKED_CAST")
        band as XyyDataSeries<Date, Double>
        assertEquals(listOf(50.0, 0.0), listOf(band.yValues.last(), band.y1Values.last()))
        assertEquals(50.0, (histogram as XyDataSeries<*, *>).yValues.last())
        assertEquals(100.0, (line as XyDataSeries<*, *>).yValues.single())
    }
}
