/*
 * Computes a linearly weighted average of a full RollingWindow. Weights run from 1 to n in the
 * order getValues returns the values, and the sum is divided by n(n+1)/2. The result is null until
 * the window is full.
 */
package indicators

import evdeVia.RollingWindow

class WeightedMovingAverage(period: Int) : Indicator {

  private val window = RollingWindow(period)

  // Older values get lower weights: the i-th value is weighted by i + 1.
  private fun weightedSum(prices: List<Double>): Double {
    var total = 0.0
    for ((index, value) in prices.withIndex()) {
      total += (index + 1) * value
    }
    return total
  }

  /**
   * Example: values 1, 2, 3 give (1 + 4 + 9) / 6 ≈ 2.33.
   */
  private fun weightedAverage(prices: List<Double>): Double = weightedSum(prices) / triangularNumber(prices.size)

  private fun triangularNumber(n: Int): Int = n * (n + 1) / 2

  fun addValue(value: Double) {
    window.addValue(value)
  }

  override fun add(value: Number) = addValue(value.toDouble())
  override fun replaceLast(value: Number) = replaceLastValue(value.toDouble())

  fun replaceLastValue(value: Double) {
    window.replaceLast(value)
  }

  override val value: Double?
    get() = if (window.isFull()) weightedAverage(window.getValues()) else null
}
