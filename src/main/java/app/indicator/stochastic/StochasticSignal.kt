/*
 * Produces the %D signal line, a second moving average of length periodD over the smoothed
 * stochastic. Each bar goes through SmoothedStochastic first. Its output reaches the signal
 * smoother only once it is non-null, so warm-up bars are not averaged.
 */
package app.indicator.stochastic

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.Queue
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.createMovingAverage
import indicators.Indicator

class StochasticSignal(
    period: Int,
    periodSmooth: Int,
    periodD: Int,
    movingAverageType: MovingAverageType
) : Queue<OhlcPrice, Double?> {

    private val stochastic = SmoothedStochastic(period, periodSmooth, movingAverageType)
    private val signalSmoother: Indicator = movingAverageType.createMovingAverage(periodD)

    override fun add(value: OhlcPrice) {
        stochastic.add(value)
        stochastic.peek()?.let { signalSmoother.add(it) }
    }

    override fun peek(): Double? = signalSmoother.value

    override fun push(value: OhlcPrice) {
        stochastic.push(value)
        stochastic.peek()?.let { signalSmoother.replaceLast(it) }
    }
}
