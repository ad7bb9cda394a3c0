package charts

import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.indicators.SingleAlgorithmIndicator
import evdeVia.RelativeStrengthIndex
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/**
 * A technical indicator computes its line from the chart's candles with its settings: RSI over
 * three candles (simple average of gains and losses, close prices), one point per closed candle
 * once the averages are full, and the live candle's new close revising the last point.
 */
class IndicatorFromCandlesTest {

    private val start = 1_700_000_040_000L

    private fun candle(minute: Int, close: Double) =
        OhlcQuote(Date(start + minute * 60_000L), close, close, close, close)

    @Test
    fun rsiLineFollowsCandlesAndTheLiveCandle() {
        val rsi = SingleAlgorithmIndicator(
            RelativeStrengthIndex(3, MovingAverageType.SMA),
            TimeFrame.ONE_MINUTE,
            PriceSource.CLOSE,
        )

        rsi.processOhlcs(listOf(candle(0, 10.0), candle(1, 11.0), candle(2, 12.0), candle(3, 11.0)))

        // No point until three gains and losses are averaged; then only gains (100), then gains
        // 1, 1, 0 against losses 0, 0, 1: 100 - 100 / (2 + 1).
        assertEquals(2, rsi.dataSeries.count)
        assertEquals(Date(start + 2 * 60_000L), rsi.dataSeries.xValues[0])
        assertEquals(100.0, rsi.dataSeries.yValues[0], 1e-9)
        assertEquals(66.6667, rsi.dataSeries.yValues[1], 1e-4)

        // The live candle closes higher instead: its loss becomes a gain and the last point is
        // revised in place.
        rsi.processOhlcs(listOf(candle(3, 13.0)))

        assertEquals(2, rsi.dataSeries.count)
        assertEquals(100.0, rsi.dataSeries.yValues[1], 1e-9)
    }

    @Test
    fun anOlderCandleLeavesTheLiveCandleRevisingTheLastPoint() {
        val rsi = SingleAlgorithmIndicator(
            RelativeStrengthIndex(3, MovingAverageType.SMA),
            TimeFrame.ONE_MINUTE,
            PriceSource.CLOSE,
        )
        rsi.processOhlcs(listOf(candle(0, 10.0), candle(1, 11.0), candle(2, 12.0), candle(3, 11.0)))

        // A candle already drawn comes again before the live candle's new close.
        rsi.processOhlcs(listOf(candle(2, 12.0), candle(3, 13.0)))

        assertEquals(2, rsi.dataSeries.count)
        assertEquals(100.0, rsi.dataSeries.yValues[1], 1e-9)
    }
}
