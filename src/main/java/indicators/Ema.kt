package indicators

/**
 * Exponential moving average: each value moves the average by alpha = 2 / (period + 1)
 * towards itself; the first value seeds it. replaceLastValue revises the newest value.
 */
class Ema(period: Int) : Indicator {

  private val alpha = 2.0 / (period + 1)
  private var previous: Double? = null
  private var current: Double? = null

  fun addValue(value: Double) {
    previous = current
    current = next(previous, value)
  }

  fun replaceLastValue(value: Double) {
    current = next(previous, value)
  }

  private fun next(base: Double?, value: Double): Double =
    if (base == null) value else base + alpha * (value - base)

  override fun add(value: Number) = addValue(value.toDouble())

  override fun replaceLast(value: Number) = replaceLastValue(value.toDouble())

  /** NaN until the first value arrives. */
  override val value: Double
    get() = current ?: Double.NaN
}
