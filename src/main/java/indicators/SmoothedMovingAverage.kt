/*
 * Smooths inputs by (prev * (period - 1) + price) / period after seeding prev with a simple
 * average of the first period inputs. value stays null until the input after the seed arrives.
 */
package indicators

class SmoothedMovingAverage(private val period: Int) : Indicator {

  private var smoothed: Double? = null

  private val seedAverage = SimpleMovingAverage(period)
  private var previous: Double = Double.NaN
  private fun nextValue(price: Double, prevSmma: Double, period: Int): Double =
    ((prevSmma * (period - 1)) + price) / period

  fun addValue(value: Double) {
    if (previous.isNaN()) {
      // Seed with the simple average until enough values are collected.
      seedAverage.addValue(value)
      seedAverage.value?.let { previous = it }
    } else {
      // previous holds what the latest step started from, and replaceLastValue reuses it. Example
      // period 4: prev 10 and input 14 give (30 + 14) / 4 = 11.
      previous = smoothed ?: previous
      smoothed = nextValue(value, previous, period)
    }
  }

  override fun add(value: Number) = addValue(value.toDouble())

  fun replaceLastValue(value: Double) {
    if (smoothed == null) {
      seedAverage.replaceLastValue(value)
      seedAverage.value?.let { previous = it }
    } else {
      smoothed = nextValue(value, previous, period)
    }
  }

  override fun replaceLast(value: Number) = replaceLastValue(value.toDouble())

  override val value: Double?
    get() = smoothed
}
