/*
 * Combines three weighted averages. The half-period and full-period averages both see each input,
 * and the third, over ceil(sqrt(period)) values, sees only twice the first minus the second.
 */
package indicators

import kotlin.math.ceil
import kotlin.math.sqrt

class HullMovingAverage(period: Int) : Indicator {

  private val halfWma = WeightedMovingAverage(ceil(period * 0.5).toInt())
  private val fullWma = WeightedMovingAverage(period)
  /**
   * Period 9 gives windows of 5, 9 and 3, so the first value appears after 9 + 3 - 1 = 11 inputs.
   */
  private val sqrtWma = WeightedMovingAverage(ceil(sqrt(period.toDouble())).toInt())

  // Feeds 2 * WMA(period / 2) - WMA(period) into the WMA over sqrt(period).
  fun addValue(value: Double) {
    halfWma.addValue(value)
    fullWma.addValue(value)
    with(Pair(halfWma.value, fullWma.value)) {
      if (first != null && second != null) {
        sqrtWma.addValue(2.0 * first!! - second!!)
      }
    }
  }

  override fun add(value: Number) = addValue(value.toDouble())

  override val value: Double?
    get() = sqrtWma.value

  override fun replaceLast(value: Number) = replaceLastValue(value.toDouble())

  fun replaceLastValue(value: Double) {
    halfWma.replaceLastValue(value)
    fullWma.replaceLastValue(value)
    with(Pair(halfWma.value, fullWma.value)) {
      // Until both inner averages are full nothing has reached sqrtWma, so there is no last entry
      // for it to correct.
      if (first != null && second != null) {
        sqrtWma.replaceLastValue(2.0 * first!! - second!!)
      }
    }
  }
}
