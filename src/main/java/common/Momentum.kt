package common

import evdeVia.RollingWindow
import kotlin.math.abs

/**
 * Absolute Chande momentum over the last period changes: |ups - downs| / (ups + downs), from 0 to 1.
 * value is null until period changes are held; replaceLastValue revises the newest value.
 */
class Momentum(period: Int) {

  private val window = RollingWindow(period + 1)

  fun addValue(value: Double) {
    window.addValue(value)
  }

  fun replaceLastValue(value: Double) {
    window.replaceLast(value)
  }

  val value: Double?
    get() {
      if (window.isNotFull()) return null
      val changes = window.differences()
      val ups = changes.filter { it > 0 }.sum()
      val downs = -changes.filter { it < 0 }.sum()
      val total = ups + downs
      return if (total == 0.0) 0.0 else abs(ups - downs) / total
    }
}
