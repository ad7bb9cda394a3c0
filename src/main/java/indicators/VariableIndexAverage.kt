/*
 * Exponentially smooths inputs with factor 2 / (period + 1), scaled on every step by a Momentum
 * value, after seeding from a simple average of the first period inputs. Momentum sees every
 * input, seed phase included.
 */
package indicators

import common.Momentum

class VariableIndexAverage(period: Int) : Indicator {

  private var lastValue: Double? = null
  private val alpha = 2.0 / (period + 1.0)

  private val seedAverage = SimpleMovingAverage(period)
  private val momentum = Momentum(period)
  private var prevVidya: Double = Double.NaN

  // The smoothing factor is scaled by the momentum value on every step.
  private fun nextVidya(price: Double, prevVidya: Double, absCmo: Double): Double =
    (price - prevVidya) * alpha * absCmo + prevVidya

  fun addValue(value: Double) {
    momentum.addValue(value)
    if (prevVidya.isNaN()) {
      // Seed with the simple average until enough values are collected.
      seedAverage.addValue(value)
      seedAverage.value?.let { prevVidya = it }
    } else {
      // While momentum has no value, the step is skipped and the last result stays. Example period
      // 9: alpha 0.2, prev 100, input 110 and momentum 0.5 give 100 + 10 * 0.2 * 0.5 = 101.
      momentum.value?.let {
        prevVidya = lastValue ?: prevVidya
        lastValue = nextVidya(value, prevVidya, it)
      }
    }
  }

  override fun add(value: Number) = addValue(value.toDouble())

  fun replaceLastValue(value: Double) {
    // Momentum is corrected first, so the redone step uses its corrected value.
    momentum.replaceLastValue(value)
    if (prevVidya.isNaN() || lastValue == null) {
      seedAverage.replaceLastValue(value)
      seedAverage.value?.let { prevVidya = it }
    } else {
      momentum.value?.let {
        lastValue = nextVidya(value, prevVidya, it)
      }
    }
  }

  override fun replaceLast(value: Number) = replaceLastValue(value.toDouble())

  override val value: Double?
    get() = lastValue
}
