package macd

import evdeVia.Queue
import indicators.Ema

class MacdLine(fastPeriod: Int, slowPeriod: Int) : Queue<Double> {

  private val fastEma: Ema = Ema(fastPeriod)

  private val slowEma: Ema = Ema(slowPeriod)

  // MACD line: fast EMA minus slow EMA.
  private fun difference(): Double {
    // Positive while the fast average sits above the slow one.
    return fastEma.getValue() - slowEma.getValue()
  }

  /**
   * Both averages get every value so their difference reflects the same inputs.
   */
  override fun add(value: Double) {
    fastEma.update(value)
    slowEma.update(value)
  }

  override fun seed(value: Double) {
    fastEma.seed(value)
    slowEma.seed(value)
  }

  override fun getValue(): Double {
    return difference()
  }
}
