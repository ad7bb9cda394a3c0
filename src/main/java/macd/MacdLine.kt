/*
 * Keeps a fast and a slow EMA over the same inputs and reports their difference; add appends a
 * value to both, while push replaces the last value in both, so they stay aligned.
 */
package macd

import evdeVia.Queue
import indicators.Ema

class MacdLine(fastPeriod: Int, slowPeriod: Int) : Queue<Double, Double> {

  private val fastEma: Ema = Ema(fastPeriod)

  private val slowEma: Ema = Ema(slowPeriod)

  // MACD line: fast EMA minus slow EMA.
  private fun difference(): Double {
    return fastEma.value - slowEma.value
  }

  override fun add(value: Double) {
    fastEma.addValue(value)
    slowEma.addValue(value)
  }

  override fun push(value: Double) {
    fastEma.replaceLastValue(value)
    slowEma.replaceLastValue(value)
  }

  override fun peek(): Double {
    return difference()
  }
}
