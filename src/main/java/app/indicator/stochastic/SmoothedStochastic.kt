/*
 * Smooths each bar's raw stochastic reading with a moving average of the given type and length.
 * Every add or push updates the inner Stochastic first, so the smoother always receives that bar's
 * fresh value.
 */
package app.indicator.stochastic

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.Queue
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.createMovingAverage
import indicators.Indicator

class SmoothedStochastic(
    period: Int,
    periodSmooth: Int,
    movingAverageType: MovingAverageType
) : Queue<OhlcPrice, Double?> {

    private val stochastic = Stochastic(period)
    private val smoother: Indicator = movingAverageType.createMovingAverage(periodSmooth)
    override fun add(value: OhlcPrice) {
        stochastic.add(value)
        smoother.add(stochastic.peek())
    }

    override fun peek(): Double? = smoother.value

    override fun push(value: OhlcPrice) {
        stochastic.push(value)
        smoother.replaceLast(stochastic.peek())
    }
}
