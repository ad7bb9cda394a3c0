/*
 * Exponentially smooths inputs with weight 1/period, seeded from a simple average of the first
 * period inputs. value stays null until the input after the seed arrives, and previous keeps the
 * value the latest step started from so replaceLastValue can redo that step.
 */
package indicators

class AlphaSmoothedAverage(period: Int) : Indicator {

  private var smoothed: Double? = null
  private val alpha = 1.0 / period

  private val seedAverage = SimpleMovingAverage(period)
  private var previous: Double = Double.NaN
  private fun nextValue(price: Double, prevWwma: Double): Double = price * alpha + prevWwma * (1 - alpha)

  fun addValue(value: Double) {
    if (previous.isNaN()) {
      // Seed with the simple average until enough values are collected.
      seedAverage.addValue(value)
      seedAverage.value?.let { previous = it }
    } else {
      // The first step after seeding starts from the seed average, later ones from the last
      // result. Example period 4: seed 10 and input 14 give 3.5 + 7.5 = 11.
      previous = smoothed ?: previous
      smoothed = nextValue(value, previous)
    }
  }

  override fun add(value: Number) = addValue(value.toDouble())

  fun replaceLastValue(value: Double) {
    if (smoothed == null) {
      seedAverage.replaceLastValue(value)
      seedAverage.value?.let { previous = it }
    } else {
      smoothed = nextValue(value, previous)
    }
  }

  override fun replaceLast(value: Number) = replaceLastValue(value.toDouble())

  override val value: Double?
    get() = smoothed
}
