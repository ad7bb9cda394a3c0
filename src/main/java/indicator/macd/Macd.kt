/*
 * Keeps a fast and a slow ExponentialMovingAverage in step and exposes their scaled gap through
 * peek; for example, a gap of 0.00001 reads as 100.
 */
package indicator.macd

import evdeVia.Queue

class Macd(fastPeriod: Int, slowPeriod: Int) : Queue<Double, Double> {
    private val fastEma = ExponentialMovingAverage(fastPeriod)
    private val slowEma = ExponentialMovingAverage(slowPeriod)

    // Difference of the fast and slow averages, scaled by 1e7
    private val macd: Double
        get() = (fastEma.value - slowEma.value) * 10000000.0

    fun addValue(value: Double) {
        fastEma.addValue(value)
        slowEma.addValue(value)
    }

    override fun add(o: Double) {
        addValue((o as Number).toDouble())
    }

    fun replaceValue(value: Double) {
        fastEma.replaceValue(value)
        slowEma.replaceValue(value)
    }

    /**
     * push maps to replaceValue, so it revises the newest sample in both averages instead of
     * adding one.
     */
    override fun push(o: Double) {
        replaceValue((o as Number).toDouble())
    }

    override fun peek(): Double = macd

    companion object {
        @JvmField
        val DEFAULT_FAST_PERIOD = 8
    }
}
