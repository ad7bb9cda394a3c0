/*
 * Measures how one-sided recent moves are: the rolling window's consecutive differences are split
 * into upward and downward totals, and peek reports their absolute net divided by their sum, from
 * 0 to 1, once the window is full.
 */
package evdeVia

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TrendStrengthIndicator(period: Int) : Queue<Double, Double> {
    private val rollingWindow = RollingWindow(period)

    private fun directionalStrength(differences: List<Double>): Double {
        val ups = differences.fold(0.0, { acc, current -> acc + max(current, 0.0) })
        val downs = differences.fold(0.0, { acc, current -> acc + abs(min(current, 0.0)) })

        val differential = ups + downs
        // Example: differences +3, −1, +2 give ups 5 and downs 1, so |4 / 6| ≈ 0.67; a flat window
        // returns 0.
        return if (differential == 0.0) 0.0 else abs((ups - downs) / differential)
    }

    fun addValue(value: Double) {
        rollingWindow.addValue(value)
    }

    override fun add(value: Double) {
        addValue(value)
    }

    fun replaceLastValue(value: Double) {
        rollingWindow.replaceLast(value)
    }

    override fun push(value: Double) {
        replaceLastValue(value)
    }

    override fun peek(): Double? {
        return if (rollingWindow.isFull()) {
            directionalStrength(rollingWindow.differences())
        } else {
            null
        }
    }
}
