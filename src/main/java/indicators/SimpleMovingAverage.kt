/*
 * Wraps a RollingWindow of period entries and reports its average only once the window is full,
 * null before that. Corrections are passed to the window's replaceLast.
 */
package indicators

import evdeVia.RollingWindow

class SimpleMovingAverage(period: Int) : Indicator {

  private val window = RollingWindow(period)

  fun addValue(value: Double) {
    window.addValue(value)
  }

  override fun add(value: Number) = addValue(value.toDouble())
  override val value: Double?
    get() = if (window.isFull()) window.average() else null

  override fun replaceLast(value: Number) = replaceLastValue(value.toDouble())

  fun replaceLastValue(value: Double) {
    window.replaceLast(value)
  }
}
