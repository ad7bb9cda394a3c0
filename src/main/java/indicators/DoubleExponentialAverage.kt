/*
 * Runs an Ema over the inputs and a second Ema over the first one's values, then reports twice the
 * first minus the second. For 10 and 8 that is 12.
 */
package indicators

class DoubleExponentialAverage(period: Int) : Indicator {

  private val ema = Ema(period)
  private val emaOfEma = Ema(period)

  fun addValue(value: Double) {
    ema.addValue(value)
    emaOfEma.addValue(ema.value)
  }

  override fun add(value: Number) = addValue(value.toDouble())

  override val value: Double
    get() = 2 * ema.value - emaOfEma.value

  override fun replaceLast(value: Number) = replaceLastValue(value.toDouble())

  fun replaceLastValue(value: Double) {
    ema.replaceLastValue(value)
    emaOfEma.replaceLastValue(ema.value)
  }
}
