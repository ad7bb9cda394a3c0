package indicators

import evdeVia.Queue

/**
 * Feeds a moving average through the Queue form that the indicator lines take
 * (SingleAlgorithmIndicator): add appends a price, push revises the newest one, and peek reads the
 * average, null until it has enough prices.
 */
fun Indicator.asQueue(): Queue<Double, Double> = object : Queue<Double, Double> {
    override fun add(value: Double) = this@asQueue.add(value)

    override fun push(value: Double) = this@asQueue.replaceLast(value)

    override fun peek(): Double? = this@asQueue.value
}
