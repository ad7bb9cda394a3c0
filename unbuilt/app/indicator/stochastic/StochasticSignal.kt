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
    private val signalSmoother: Indicator = createMovingAverage(movingAverageType, periodD)

    override fun add(value: OhlcPrice) {
        stochastic.add(value)
        // Only non-null smoothed values enter the signal average, so nulls from the smoothing
        // stage never reach it.
        stochastic.value()?.let { signalSmoother.add(it) }
    }

    override fun value(): Double? = signalSmoother.value()

    override fun replaceLast(value: OhlcPrice) {
        stochastic.replaceLast(value)
        // A null smoothed value leaves the signal average unchanged for this bar.
        stochastic.value()?.let { signalSmoother.replaceLast(it) }
    }
}
