package indicatorsource

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.Queue
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.createMovingAverage
import kotlin.math.abs
import kotlin.math.max

/**
 * Average true range: each candle's true range (the largest of high - low, |high - previous close|
 * and |low - previous close|; the first candle has only high - low) averaged over period candles
 * with the chosen moving average. push revises the newest candle, so its range is taken again
 * against the same previous close. peek is null until the average has enough candles.
 */
class AtrSource(period: Int, movingAverageType: MovingAverageType) : Queue<OhlcPrice, Double?> {
    private val average = movingAverageType.createMovingAverage(period)

    // Close of the candle before the newest one, and of the newest one.
    private var previousClose: Double? = null
    private var lastClose: Double? = null

    private fun trueRange(price: OhlcPrice): Double {
        val close = previousClose ?: return price.high - price.low
        return max(price.high - price.low, max(abs(price.high - close), abs(price.low - close)))
    }

    override fun add(value: OhlcPrice) {
        previousClose = lastClose
        average.add(trueRange(value))
        lastClose = value.close
    }

    override fun push(value: OhlcPrice) {
        average.replaceLast(trueRange(value))
        lastClose = value.close
    }

    override fun peek(): Double? = average.value
}
