/*
 * Computes a commodity channel index: each price goes into both a rolling window and a moving
 * average, and peek combines the last price, that average and the window's mean absolute
 * deviation.
 */
package evdeVia

import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.createMovingAverage

class CommodityChannelIndex(period: Int, movingAverageType: MovingAverageType) : Queue<Double, Double> {
    private val rollingWindow = RollingWindow(period)
    private val movingAverage = movingAverageType.createMovingAverage(period)

    private var lastPrice = 0.0

    companion object {
        const val DEFAULT_PERIOD = 8
    }

    private fun computeCci(price: Double, movingAverageValue: Double, meanAbsoluteDeviationValue: Double): Double {
        // With price 110, average 100 and deviation 5 this gives 10 / 0.075 ≈ 133.3.
        return (price - movingAverageValue) / (0.015 * meanAbsoluteDeviationValue)
    }

    fun addValue(value: Double) {
        lastPrice = value

        rollingWindow.addValue(value)
        movingAverage.add(lastPrice)
    }

    override fun add(value: Double) {
        addValue(value)
    }

    /**
     * Overwrites the newest sample in both structures instead of appending, so an open bar can be
     * revised repeatedly.
     */
    fun replaceLastValue(value: Double) {
        lastPrice = value

        rollingWindow.replaceLast(value)
        movingAverage.replaceLast(lastPrice)
    }

    override fun push(value: Double) {
        replaceLastValue(value)
    }

    override fun peek(): Double? {
        return movingAverage.value?.let { computeCci(lastPrice, it, rollingWindow.meanAbsoluteDeviation()) }
    }
}
