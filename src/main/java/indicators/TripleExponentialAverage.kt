/*
 * Chains three Ema instances, each fed the previous one's value, and reports their weighted
 * combination. Corrections flow through the chain in the same order as additions.
 */
package indicators

class TripleExponentialAverage(period: Int) : Indicator {

  private val ema1 = Ema(period)
  private val ema2 = Ema(period)
  private val ema3 = Ema(period)

  fun addValue(value: Double) {
    ema1.addValue(value)
    ema2.addValue(ema1.value)
    ema3.addValue(ema2.value)
  }

  override fun add(value: Number) = addValue(value.toDouble())

  /**
   * Example: 10, 9 and 8 give 30 - 27 + 8 = 11.
   */
  override val value: Double
    get() = 3 * ema1.value - 3 * ema2.value + ema3.value

  override fun replaceLast(value: Number) = replaceLastValue(value.toDouble())

  fun replaceLastValue(value: Double) {
    ema1.replaceLastValue(value)
    ema2.replaceLastValue(ema1.value)
    ema3.replaceLastValue(ema2.value)
  }

  companion object {
    const val DEFAULT_PERIOD = 8
  }
}
