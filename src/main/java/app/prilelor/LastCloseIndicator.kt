/*
 * Keeps only the latest bar's close: add and push both overwrite it, and peek is null before any
 * bar arrives.
 */
package app.prilelor

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.Queue

internal class LastCloseIndicator : Queue<OhlcPrice, Double?> {
  private var lastClose: Double? = null

  override fun add(value: OhlcPrice) {
    lastClose = value.close
  }

  override fun peek(): Double? {
    return lastClose
  }

  override fun push(value: OhlcPrice) {
    lastClose = value.close
  }
}
