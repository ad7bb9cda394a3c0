package calculations

import com.lorremex.trading.data.types.OhlcPrice
import delta.PredictionScreenState as DirectionalMovement
import evdeVia.Queue
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.createMovingAverage
import indicatorsource.AtrSource
import kotlin.math.abs

/**
 * The directional indicators of the ADX: the smoothed upward (+DM) and downward (-DM) movements
 * of the last period candles as percentages of their smoothed true range (+DI, -DI).
 */
class DirectionalIndex(period: Int) {
    private val movement = DirectionalMovement()
    private val range = AtrSource(period, MovingAverageType.SMMA)
    private val plus = MovingAverageType.SMMA.createMovingAverage(period)
    private val minus = MovingAverageType.SMMA.createMovingAverage(period)

    fun add(price: OhlcPrice) {
        movement.add(price)
        range.add(price)
        movement.peek()?.let {
            plus.add(it.positive)
            minus.add(it.negative)
        }
    }

    fun push(price: OhlcPrice) {
        movement.push(price)
        range.push(price)
        movement.peek()?.let {
            plus.replaceLast(it.positive)
            minus.replaceLast(it.negative)
        }
    }

    private fun percentOfRange(movement: Double?): Double? {
        val trueRange = range.peek() ?: return null
        movement ?: return null
        return if (trueRange == 0.0) 0.0 else 100.0 * movement / trueRange
    }

    fun plusDi(): Double? = percentOfRange(plus.value)

    fun minusDi(): Double? = percentOfRange(minus.value)

    /** DX: the gap between +DI and -DI as a percentage of their sum. */
    fun dx(): Double? {
        val up = plusDi() ?: return null
        val down = minusDi() ?: return null
        return if (up + down == 0.0) 0.0 else 100.0 * abs(up - down) / (up + down)
    }
}

/** A line of the ADX read from its own [DirectionalIndex]. */
abstract class DirectionalSource(period: Int) : Queue<OhlcPrice, Double> {
    protected val index = DirectionalIndex(period)

    override fun add(value: OhlcPrice) = index.add(value)

    override fun push(value: OhlcPrice) = index.push(value)
}

/** +DI, the band's upper line. */
class PaymentsAvailabilityUseCase(period: Int) : DirectionalSource(period) {
    override fun peek(): Double? = index.plusDi()
}

/** -DI, the band's lower line. */
class BandDataSource(period: Int) : DirectionalSource(period) {
    override fun peek(): Double? = index.minusDi()
}

/** +DI less -DI, the histogram: above zero while the upward movement leads. */
class PeriodDataSource(period: Int) : DirectionalSource(period) {
    override fun peek(): Double? {
        val up = index.plusDi() ?: return null
        val down = index.minusDi() ?: return null
        return up - down
    }
}

/** The ADX line: DX smoothed over signalPeriod. */
class PeriodSignalDataSource(period: Int, signalPeriod: Int) : DirectionalSource(period) {
    private val adx = MovingAverageType.SMMA.createMovingAverage(signalPeriod)
    private var lastFed = false

    override fun add(value: OhlcPrice) {
        index.add(value)
        val dx = index.dx()
        lastFed = dx != null
        dx?.let { adx.add(it) }
    }

    override fun push(value: OhlcPrice) {
        index.push(value)
        val dx = index.dx() ?: return
        if (lastFed) adx.replaceLast(dx) else adx.add(dx)
        lastFed = true
    }

    override fun peek(): Double? = adx.value
}
