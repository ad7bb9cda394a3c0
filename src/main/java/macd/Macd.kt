/*
 * Yields the MACD signal line: each input updates a fast-minus-slow line, whose new value then
 * feeds a signal EMA; push replaces the latest input in both instead of appending.
 */
package macd

import evdeVia.Queue
import indicators.Ema

class Macd(fastPeriod: Int, slowPeriod: Int, signalPeriod: Int) : Queue<Double, Double> {

  private val macdLine: MacdLine = MacdLine(fastPeriod, slowPeriod)

  private val signalEma: Ema = Ema(signalPeriod)

  override fun add(value: Double) {
    macdLine.add(value)
    signalEma.addValue(macdLine.peek())
  }

  override fun peek(): Double {
    return signalEma.value
  }

  override fun push(value: Double) {
    macdLine.push(value)
    signalEma.replaceLastValue(macdLine.peek())
  }
}
