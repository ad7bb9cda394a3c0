/*
 * Computes a parabolic stop-and-reverse value from a stream of bars. add shifts a three-bar
 * history (older, previous, current) and saves the prior SAR, then either seeds the trend on the
 * first call or steps the SAR toward the extreme point. push only replaces the current bar, so it
 * affects nothing until the next add shifts it into the history, and peek returns the last
 * computed SAR.
 */
package evdeVia

import com.lorremex.trading.data.types.OhlcPrice
import com.lorremex.trading.data.types.OhlcType
import kotlin.math.max
import kotlin.math.min

class ParabolicSarIndicator(minAf: Double, maxAf: Double) : Queue<OhlcPrice, Double> {
    private enum class Trend {
        UP, DOWN
    }

    private var trend: Trend? = null
    private var previousSar = 0.0
    private var sar = 0.0
    private var extremePoint = 0.0
    private val accelerationStep = minAf
    private val maxAcceleration = maxAf
    private var accelerationFactor = minAf

    private var olderBar = OhlcPrice(0.0)
    private var previousBar = OhlcPrice(0.0)
    private var currentBar = OhlcPrice(0.0)

    private fun increaseAcceleration() {
        // With minAf 0.02 and maxAf 0.2, the factor reaches its cap after nine increases.
        accelerationFactor = min((accelerationFactor + accelerationStep), maxAcceleration)
    }

    private fun initializeTrend() {
        val newTrend = when (olderBar.type) {
            OhlcType.Bull, OhlcType.Tie -> Trend.UP
            OhlcType.Bear -> Trend.DOWN
        }
        trend = newTrend
        val initialPoint = if (newTrend == Trend.UP) {
            olderBar.high
        } else {
            olderBar.low
        }
        extremePoint = initialPoint
        sar = initialPoint
        accelerationFactor = accelerationStep
    }

    private fun reverse(newTrend: Trend, newExtremePrice: Double) {
        trend = newTrend
        // On reversal the SAR jumps to the old extreme point and the factor resets to its minimum.
        sar = extremePoint
        extremePoint = newExtremePrice
        accelerationFactor = accelerationStep
    }

    private fun updateSar() {
        // Example: previous SAR 100, extreme point 110 and factor 0.02 give 100.2.
        val newSar = previousSar + (extremePoint - previousSar) * accelerationFactor
        if (trend == Trend.UP) {
            // In an uptrend the SAR is capped at the older bar's low; a new high raises both the
            // extreme point and the factor.
            sar = min(olderBar.low, newSar)
            if (olderBar.high > extremePoint) {
                extremePoint = olderBar.high
                increaseAcceleration()
            }

            // The reversal test uses the uncapped newSar against the previous bar, and a reversal
            // overwrites the SAR set above.
            if (newSar > previousBar.low) {
                reverse(Trend.DOWN, previousBar.low)
            }
        } else if (trend == Trend.DOWN) {
            sar = max(olderBar.high, newSar)
            if (olderBar.low < extremePoint) {
                extremePoint = olderBar.low
                increaseAcceleration()
            }

            if (newSar < previousBar.high) {
                reverse(Trend.UP, previousBar.high)
            }
        }
    }

    override fun add(value: OhlcPrice) {
        previousSar = sar
        olderBar = previousBar
        previousBar = currentBar
        currentBar = value

        if (trend == null) {
            initializeTrend()
        } else {
            updateSar()
        }
    }

    override fun push(value: OhlcPrice) {
        currentBar = value
    }

    override fun peek() = sar
}
