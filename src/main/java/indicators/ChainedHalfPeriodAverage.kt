/*
 * Chains two simple averages, the second fed the first's outputs, and both windows use ceil(period
 * / 2). So period 5 gives windows of 3 and a first value after 5 inputs.
 */
package indicators

import kotlin.math.ceil

// Simple average of a simple average, both taken over half the period.
class ChainedHalfPeriodAverage(period: Int) : Indicator {

  private val halfSma = SimpleMovingAverage(ceil(period * 0.5).toInt())
  private val fullSma = SimpleMovingAverage(ceil(period * 0.5).toInt())

  fun addValue(value: Double) {
    halfSma.addValue(value)
    // The second average only receives values once the first has a full window.
    halfSma.value?.let { fullSma.addValue(it) }
  }

  override fun add(value: Number) = addValue(value.toDouble())

  override val value: Double?
    get() = fullSma.value

  override fun replaceLast(value: Number) = replaceLastValue(value.toDouble())


  fun replaceLastValue(value: Double) {
    halfSma.replaceLastValue(value)
    halfSma.value?.let { fullSma.replaceLastValue(it) }
  }
}
