/*
 * Stores the outputs of two algorithms as the two Y values of one SciChart XyyDataSeries, with the
 * shifted quote date as X. The base class decides when to append, update or remove, and these
 * overrides only map those calls onto the series. results[0] and results[1] follow the order of
 * algorithm1 and algorithm2 in the constructor.
 */
package app.indicators

import evdeVia.Queue
import app.candles.TimeFrame
import gpix5Nine14CvsMzKTEKnv7PAdmno.appendOrUpdate
import gpix5Nine14CvsMzKTEKnv7PAdmno.removeLastIfEqual
import com.scichart.charting.model.dataSeries.XyyDataSeries
import java.util.Date

abstract class DualAlgorithmIndicator<Input>(
        algorithm1: Queue<Input, Double>,
        algorithm2: Queue<Input, Double>,
        timeFrame: TimeFrame,
        offset: Double) :
        BaseIndicator<Input, Double>(listOf(algorithm1,algorithm2), timeFrame, offset) {

    /**
     * The series is created once and filled only through the overrides below. getDataSeries
     * returns this same instance for a chart to display.
     */
    private val dataSeries: XyyDataSeries<Date, Double> = XyyDataSeries(Date::class.java, Double::class.javaObjectType)

    companion object {
        const val SCALE = 8
    }

    override fun updateValues(createdAtWithOffset: Date, results: List<Double>) {
        dataSeries.appendOrUpdate(createdAtWithOffset, results[0], results[1])
    }

    override fun appendValues(createdAtWithOffset: Date, results: List<Double>) {
        dataSeries.append(createdAtWithOffset, results[0], results[1])
    }

    fun getDataSeries(): XyyDataSeries<Date, Double> = dataSeries

    override fun removeValueAt(createdAtWithOffset: Date) {
        dataSeries.removeLastIfEqual(createdAtWithOffset)
    }

}
