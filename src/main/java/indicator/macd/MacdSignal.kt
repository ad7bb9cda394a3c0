/*
 * Smooths the MACD line with a third average: each sample updates the MACD first, then feeds its
 * new reading to the signal average that peek returns.
 */
package indicator.macd

import evdeVia.Queue

class MacdSignal(fastPeriod: Int, slowPeriod: Int, signalPeriod: Int) : Queue<Double, Double> {
    private val macd = Macd(fastPeriod, slowPeriod)
    private val signal = ExponentialMovingAverage(signalPeriod)

    fun addValue(value: Double) {
        macd.addValue(value)
        signal.addValue(macd.peek())
    }

    override fun add(o: Double) {
        addValue((o as Number).toDouble())
    }

    override fun peek(): Double = signal.value

    override fun push(o: Double) {
        replaceValue((o as Number).toDouble())
    }

    /**
     * The order matters, because the signal must read macd.peek() after the MACD has taken the
     * revised value.
     */
    fun replaceValue(value: Double) {
        macd.replaceValue(value)
        signal.replaceValue(macd.peek())
    }
}
