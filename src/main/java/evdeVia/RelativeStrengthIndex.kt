/*
 * Computes a relative strength index: each add splits the change from the prior value into a
 * non-negative gain and loss, each fed to its own moving average, and peek turns the two averages
 * into a 0 to 100 score.
 */
package evdeVia

import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.createMovingAverage

class RelativeStrengthIndex(period: Int, movingAverageType: MovingAverageType) : Queue<Double, Double> {
    private val gainAverage = movingAverageType.createMovingAverage(period)
    private val lossAverage = movingAverageType.createMovingAverage(period)

    private var currentValue = 0.0
    private var previousValue = 0.0

    private fun gain() = positiveDifference(currentValue, previousValue)

    private fun positiveDifference(minuend: Double, subtrahend: Double) =
        (minuend - subtrahend).coerceAtLeast(0.0)

    private fun rsi(averageLoss: Double, averageGain: Double): Double {
        // Zero average loss returns 100 directly rather than dividing by zero.
        return if (averageLoss == 0.0) {
            100.0
        } else {
            // Example: average gain 2 and average loss 1 give 100 − 100 / 3 ≈ 66.7.
            100.0 - (100.0 / ((averageGain / averageLoss) + 1))
        }
    }

    private fun loss() = positiveDifference(previousValue, currentValue)

    fun addValue(value: Double) {
        // The first add compares against the initial 0.0, so a positive first value counts
        // entirely as gain.
        previousValue = currentValue
        currentValue = value

        gainAverage.add(gain())
        lossAverage.add(loss())
    }

    override fun add(value: Double) {
        addValue(value)
    }

    override fun push(value: Double) {
        // previousValue is untouched, so the revised change is still measured from the same prior
        // value.
        currentValue = value

        gainAverage.replaceLast(gain())
        lossAverage.replaceLast(loss())
    }

    override fun peek(): Double? {
        val averageGain = gainAverage.value
        val averageLoss = lossAverage.value

        return if (averageGain != null && averageLoss != null) rsi(averageLoss, averageGain) else null
    }
}
