package indicator.crossover

import evdeVia.Queue

/**
 * Marks the candle where a line crosses its signal line: each price goes to both; the value is the
 * line's, on the candle whose crossing [crossed] accepts, and none on the others.
 */
abstract class SignalCross(
    private val line: Queue<Double, Double>,
    private val signal: Queue<Double, Double>,
) : Queue<Double, Double> {
    private var previousGap: Double? = null
    private var gap: Double? = null

    protected abstract fun crossed(previousGap: Double, gap: Double): Boolean

    private fun currentGap(): Double? {
        val lineValue = line.peek() ?: return null
        val signalValue = signal.peek() ?: return null
        return lineValue - signalValue
    }

    override fun add(value: Double) {
        line.add(value)
        signal.add(value)
        previousGap = gap
        gap = currentGap()
    }

    override fun push(value: Double) {
        line.push(value)
        signal.push(value)
        gap = currentGap()
    }

    override fun peek(): Double? {
        val before = previousGap ?: return null
        val now = gap ?: return null
        return if (crossed(before, now)) line.peek() else null
    }
}

/** The line rises above its signal. */
class SignalCrossUp(line: Queue<Double, Double>, signal: Queue<Double, Double>) : SignalCross(line, signal) {
    override fun crossed(previousGap: Double, gap: Double) = previousGap <= 0.0 && gap > 0.0
}

/** The line falls below its signal. */
class SignalCrossDown(line: Queue<Double, Double>, signal: Queue<Double, Double>) : SignalCross(line, signal) {
    override fun crossed(previousGap: Double, gap: Double) = previousGap >= 0.0 && gap < 0.0
}
