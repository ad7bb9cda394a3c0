package charts

import app.candles.CandleCache
import app.candles.OhlcQuote
import app.candles.RealtimeCandleCache
import app.candles.TimeFrame
import com.lorremex.trading.data.types.RealtimeQuote
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/**
 * Live quotes from the quotes socket build the chart's candles: quotes within one minute widen
 * and close the same one-minute candle, a quote of the next minute opens a new one, and the
 * candle listeners and the precision listener hear of each change.
 */
class LiveCandlesTest {

    private val minute = 1_700_000_100_000L // a five-minute boundary

    @Test
    fun quotesOfTheSocketBuildTheCandlesOfTheTimeFrame() {
        val cache = CandleCache("EURUSD")
        val heard = mutableListOf<OhlcQuote>()
        var precision: Int? = null
        cache.addCandleListener(RealtimeCandleCache.CandleBatchListener { ric, timeFrame, candles ->
            if (ric == "EURUSD" && timeFrame == TimeFrame.ONE_MINUTE) heard += candles
        })
        cache.addPrecisionListener(RealtimeCandleCache.PrecisionListener { _, digits -> precision = digits })

        cache.onQuote(RealtimeQuote("EURUSD", 1.1000, Date(minute + 5_000), precision = 4))
        cache.onQuote(RealtimeQuote("EURUSD", 1.1030, Date(minute + 20_000), precision = 4))
        cache.onQuote(RealtimeQuote("EURUSD", 1.0990, Date(minute + 40_000), precision = 4))
        cache.onQuote(RealtimeQuote("EURUSD", 1.1010, Date(minute + 65_000), precision = 4))

        val candles = cache.getCandles(TimeFrame.ONE_MINUTE)
        assertEquals(2, candles.size)
        val first = candles[0]
        assertEquals(Date(minute), first.createdAt)
        assertEquals(listOf(1.1000, 1.1030, 1.0990, 1.0990), listOf(first.open, first.high, first.low, first.close))
        assertEquals(Date(minute + 60_000), candles[1].createdAt)
        assertEquals(1.1010, candles[1].close, 0.0)

        // The five-minute frame keeps all four quotes in one candle.
        assertEquals(1, cache.getCandles(TimeFrame.FIVE_MINUTES).size)
        assertEquals(1.1030, cache.getCandles(TimeFrame.FIVE_MINUTES).single().high, 0.0)

        assertEquals(4, heard.size)
        assertEquals(4, precision)
        assertEquals(Date(minute + 60_000), cache.lastCandle(TimeFrame.ONE_MINUTE)?.createdAt)
    }
}
