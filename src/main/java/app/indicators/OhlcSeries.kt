package app.indicators

import app.candles.OhlcQuote
import app.candles.TimeFrame
import com.lorremex.trading.data.types.OhlcPrice
import com.lorremex.trading.data.types.toOhlcPrice
import com.scichart.charting.model.dataSeries.OhlcDataSeries
import evdeVia.Queue
import java.util.Date

/**
 * Candles that [tracker] derives from the quotes (for example Heikin-Ashi candles), kept in an
 * OHLC data series that a candlestick series draws. A quote with the time of the last one
 * replaces the last candle.
 */
class OhlcSeries(
        tracker: Queue<OhlcPrice, OhlcPrice>,
        timeFrame: TimeFrame,
        offset: Double) :
        BaseIndicator<OhlcPrice, OhlcPrice>(listOf(tracker), timeFrame, offset) {

    val dataSeries: OhlcDataSeries<Date, Double> = OhlcDataSeries(Date::class.java, Double::class.javaObjectType)

    /** Takes the quotes in time order, on top of those taken before. */
    fun setData(ohlcs: List<OhlcQuote>) = processOhlcs(ohlcs)

    override fun extractValue(ohlc: OhlcQuote): OhlcPrice = ohlc.toOhlcPrice()

    override fun updateValues(createdAtWithOffset: Date, results: List<OhlcPrice>) {
        val lastIndex = dataSeries.count - 1
        val candle = results[0]
        if (lastIndex >= 0 && dataSeries.xValues[lastIndex] == createdAtWithOffset) {
            dataSeries.update(lastIndex, candle.open, candle.high, candle.low, candle.close)
        } else {
            appendValues(createdAtWithOffset, results)
        }
    }

    override fun appendValues(createdAtWithOffset: Date, results: List<OhlcPrice>) {
        val candle = results[0]
        dataSeries.append(createdAtWithOffset, candle.open, candle.high, candle.low, candle.close)
    }

    override fun removeValueAt(createdAtWithOffset: Date) {
        val lastIndex = dataSeries.count - 1
        if (lastIndex >= 0 && dataSeries.xValues[lastIndex] == createdAtWithOffset) {
            dataSeries.removeAt(lastIndex)
        }
    }
}
