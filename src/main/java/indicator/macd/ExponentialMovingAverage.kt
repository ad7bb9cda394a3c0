/*
 * Smooths a stream of numbers with a two-pole recursive filter: each output mixes the mean of the
 * last two inputs with the two previous outputs. addValue shifts that history first, while
 * replaceValue recomputes the newest output on unchanged history, so the latest sample can be
 * revised many times. The history starts at zero, which pulls early outputs toward zero.
 */
package indicator.macd

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sqrt
import indicators.Indicator

class ExponentialMovingAverage(period: Int) : Indicator {
    private var lastValue = 0.0
    private var prevValue = 0.0
    private var ma = 0.0
    private var prevMa = 0.0
    private var prevPrevMa = 0.0

    // Two-pole filter coefficients derived from the period
    private val omega = sqrt(2.0) * PI / period
    private val decay = exp(-omega)
    private val twoDecayCos = 2.0 * decay * cos(omega)
    private val decaySquared = -decay * decay
    /**
     * The three weights sum to 1, so a constant input c settles at c. For period 10 the weights
     * are about 0.253, 1.158 and -0.411.
     */
    private val inputWeight = 1.0 - twoDecayCos - decaySquared

    private fun computeMa(value: Double, prevValue: Double, prevMa: Double, prevPrevMa: Double) =
        inputWeight * (value + prevValue) * 0.5 + twoDecayCos * prevMa + decaySquared * prevPrevMa

    fun addValue(value: Double) {
        prevValue = lastValue
        lastValue = value
        prevPrevMa = prevMa
        prevMa = ma
        ma = computeMa(value, prevValue, prevMa, prevPrevMa)
    }

    override fun add(o: Number) {
        addValue((o as Number).toDouble())
    }

    fun replaceValue(value: Double) {
        lastValue = value
        ma = computeMa(value, prevValue, prevMa, prevPrevMa)
    }

    override fun replaceLast(o: Number) {
        replaceValue((o as Number).toDouble())
    }

    override val value: Double get() = ma
}
