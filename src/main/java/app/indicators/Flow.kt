package app.indicators

import evdeVia.Queue
import app.candles.TimeFrame
import gpix5Nine14CvsMzKTEKnv7PAdmno.appendOrUpdate
import gpix5Nine14CvsMzKTEKnv7PAdmno.removeLastIfEqual
import com.scichart.charting.model.dataSeries.XyDataSeries
import java.util.Date

/**
 * An indicator line fed by one algorithm: each candle gives the algorithm one input (see
 * extractValue) and each result becomes a point of [dataSeries], at the candle's time shifted by
 * offset candles.
 */
abstract class Flow<Input>(
        algorithm: Queue<Input, Double>,
        timeFrame: TimeFrame,
        offset: Double) :
        BaseIndicator<Input, Double>(listOf(algorithm), timeFrame, offset) {

    val dataSeries: XyDataSeries<Date, Double> = XyDataSeries(Date::class.java, Double::class.javaObjectType)

    override fun updateValues(createdAtWithOffset: Date, results: List<Double>) {
        dataSeries.appendOrUpdate(createdAtWithOffset, results[0])
    }

    override fun appendValues(createdAtWithOffset: Date, results: List<Double>) {
        dataSeries.append(createdAtWithOffset, results[0])
    }

    override fun removeValueAt(createdAtWithOffset: Date) {
        dataSeries.removeLastIfEqual(createdAtWithOffset)
    }
}
