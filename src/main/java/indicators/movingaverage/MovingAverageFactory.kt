/*
 * Maps each MovingAverageType constant to a newly built Indicator for that average at the given
 * period, so callers choose an algorithm by enum value alone.
 */
package indicators.movingaverage

import indicators.movingaverage.MovingAverageType.DEMA
import indicators.movingaverage.MovingAverageType.EMA
import indicators.movingaverage.MovingAverageType.HMA
import indicators.movingaverage.MovingAverageType.SMA
import indicators.movingaverage.MovingAverageType.SMMA
import indicators.movingaverage.MovingAverageType.TEMA
import indicators.movingaverage.MovingAverageType.TMA
import indicators.movingaverage.MovingAverageType.VIDYA
import indicators.movingaverage.MovingAverageType.WMA
import indicators.movingaverage.MovingAverageType.WWMA
import indicators.AlphaSmoothedAverage
import indicators.ChainedHalfPeriodAverage
import indicators.DoubleExponentialAverage
import indicators.Ema
import indicators.HullMovingAverage
import indicators.Indicator
import indicators.SimpleMovingAverage
import indicators.SmoothedMovingAverage
import indicators.TripleExponentialAverage
import indicators.VariableIndexAverage
import indicators.WeightedMovingAverage

/**
 * The when is an expression over the enum with no else branch, so it must stay exhaustive: adding
 * a MovingAverageType constant fails to compile until it gets a branch here. The period is passed
 * on unchanged, and every call returns a new instance.
 */
fun MovingAverageType.createMovingAverage(period: Int): Indicator = when (this) {
    SMA -> SimpleMovingAverage(period)
    EMA -> Ema(period)
    TMA -> ChainedHalfPeriodAverage(period)
    WMA -> WeightedMovingAverage(period)
    VIDYA -> VariableIndexAverage(period)
    WWMA -> AlphaSmoothedAverage(period)
    HMA -> HullMovingAverage(period)
    DEMA -> DoubleExponentialAverage(period)
    TEMA -> TripleExponentialAverage(period)
    SMMA -> SmoothedMovingAverage(period)
}
