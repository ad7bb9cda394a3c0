package app.indicators

import evdeVia.Queue
import app.candles.OhlcQuote
import app.candles.TimeFrame
import com.lorremex.trading.data.types.OhlcPrice
import com.lorremex.trading.data.types.toOhlcPrice
import gpix5Nine14CvsMzKTEKnv7PAdmno.appendOrUpdate
import gpix5Nine14CvsMzKTEKnv7PAdmno.removeLastIfEqual
import com.scichart.charting.model.dataSeries.XyDataSeries
import java.util.Date

/**
 * One line of an indicator drawn over the candles: every candle's prices go to [dataSource], and
 * each value it gives becomes a point of [dataSeries], at the candle's time shifted by [offset]
 * candles. A source that has no value yet (null) adds no point.
 */
class FractalSeriesData(
        dataSource: Queue<OhlcPrice, Double?>,
        timeFrame: TimeFrame,
        offset: Double = 0.0) :
        BaseIndicator<OhlcPrice, Double?>(listOf(dataSource), timeFrame, offset) {

    val dataSeries: XyDataSeries<Date, Double> = XyDataSeries(Date::class.java, Double::class.javaObjectType)

    override fun extractValue(ohlc: OhlcQuote): OhlcPrice = ohlc.toOhlcPrice()

    override fun updateValues(createdAtWithOffset: Date, results: List<Double?>) {
        val value = results[0] ?: return
        dataSeries.appendOrUpdate(createdAtWithOffset, value)
    }

    override fun appendValues(createdAtWithOffset: Date, results: List<Double?>) {
        val value = results[0] ?: return
        dataSeries.append(createdAtWithOffset, value)
    }

    override fun removeValueAt(createdAtWithOffset: Date) {
        dataSeries.removeLastIfEqual(createdAtWithOffset)
    }
}
