/*
 * Holds the mapper's output: optional up, down and Drt buttons plus an optional timer display.
 */
package app.prinora

import trade.timer.ui.TradeTimerVO
import galraTor.TradeTimer

data class PrinoRaUiState(
  val upButtonVO: TradeTimer?,
  val downButtonVO: TradeTimer?,
  val drtButtonVO: TradeTimer.Drt?,
  val tradeTimerVO: TradeTimerVO?,
)
