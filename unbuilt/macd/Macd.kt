package macd

import evdeVia.Queue
import indicators.Ema

class Macd(fastPeriod: Int, slowPeriod: Int, signalPeriod: Int) : Queue<Double> {

  private val macdLine: MacdLine = MacdLine(fastPeriod, slowPeriod)

  private val signalEma: Ema = Ema(signalPeriod)

  override fun add(value: Double) {
    macdLine.add(value)
    // Must follow macdLine.add so the signal smooths the updated MACD value, not the previous one.
    signalEma.update(macdLine.getValue())
  }

  /**
   * Returns the signal line, not the MACD line.
   */
  override fun getValue(): Double {
    return signalEma.getValue()
  }

  override fun seed(value: Double) {
    macdLine.seed(value)
    signalEma.seed(macdLine.getValue())
  }
}
