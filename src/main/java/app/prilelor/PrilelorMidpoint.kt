/*
 * Averages two half high-low averages, one over the tenkan period and one over the kijun period,
 * feeding each bar to both.
 */
package app.prilelor

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.Queue

internal class PrilelorMidpoint(
  tenkanPeriod: Int,
  kijunPeriod: Int,
) : Queue<OhlcPrice, Double> {
  private val tenkanIndicator = HalfHighLowAverageIndicator(tenkanPeriod)
  private val kijunIndicator = HalfHighLowAverageIndicator(kijunPeriod)

  override fun add(value: OhlcPrice) {
    tenkanIndicator.add(value)
    kijunIndicator.add(value)
  }

  override fun peek(): Double? {
    // Null until both inner indicators have a value.
    val tenkan = tenkanIndicator.peek() ?: return null
    val kijun = kijunIndicator.peek() ?: return null
    // Example: tenkan 10.0 and kijun 12.0 give 11.0.
    return (tenkan + kijun) / 2.0
  }

  override fun push(value: OhlcPrice) {
    tenkanIndicator.push(value)
    kijunIndicator.push(value)
  }
}
