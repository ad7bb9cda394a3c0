/*
 * Holds up to period most recent doubles in insertion order and derives statistics from them; mean
 * absolute deviation and standard deviation divide by the count and return 0 when empty.
 */
package evdeVia

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class RollingWindow(private val period: Int) {
    init {
        check(period >= 1) { "Period must be at least 1, current period = $period" }
    }

    private val values = ArrayList<Double>(period)

    fun size(): Int {
        return values.size
    }

    fun meanAbsoluteDeviation(): Double {
        if (values.isEmpty()) {
            return 0.0
        }
        val average = average()
        // Values 1, 2, 6 have average 3 and deviations 2, 1, 3, giving 2.
        return values.sumOf { abs(it - average) } / size()
    }

    fun replaceLast(value: Double) {
        if (values.isEmpty()) {
            values.add(value)
        } else {
            values[values.lastIndex] = value
        }
    }

    fun differences(): List<Double> {
        // For n values this yields n − 1 consecutive differences; with zero or one value the range
        // is empty.
        return (1..values.lastIndex).map { values[it] - values[it - 1] }
    }

    fun isNotFull(): Boolean {
        return !isFull()
    }

    fun average(): Double {
        // Returns NaN when empty, unlike the deviation methods.
        return values.average()
    }

    fun standardDeviation(): Double {
        if (values.isEmpty()) {
            return 0.0
        }
        val average = average()
        val variance = values.sumOf { (it - average).pow(2.0) } / size()
        return sqrt(variance)
    }

    fun min(): Double {
        // Throws IllegalStateException when the window is empty.
        return checkNotNull(values.minOrNull()) { "DoublePeriod must not be empty" }
    }

    fun max(): Double {
        return checkNotNull(values.maxOrNull()) { "DoublePeriod must not be empty" }
    }

    fun getValues(): List<Double> {
        // Returns the backing list itself, so later changes show through it.
        return values
    }

    fun isFull(): Boolean {
        return values.size == period
    }

    fun addValue(value: Double) {
        if (isFull()) {
            // Drops the oldest value so the size never exceeds period.
            values.removeAt(0)
        }
        values.add(value)
    }
}
