package app.prilelor

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.HighLowAverageIndicator
import evdeVia.Queue

/**
 * Wraps HighLowAverageIndicator with the same period; add and push pass through unchanged, and
 * only peek halves.
 */
internal class HalfHighLowAverageIndicator(period: Int) : Queue<OhlcPrice, Double> {
  private val highLowAverage = HighLowAverageIndicator(period)

  override fun add(value: OhlcPrice) {
    highLowAverage.add(value)
  }

  /* Half of the underlying indicator's value, or null while it has none. */
  override fun peek(): Double? = highLowAverage.peek()?.div(2.0)

  override fun push(value: OhlcPrice) {
    highLowAverage.push(value)
  }
}
