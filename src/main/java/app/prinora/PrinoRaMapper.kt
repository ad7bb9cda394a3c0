/*
 * Turns a PrinoRaState into a PrinoRaUiState. One income figure is derived from the trade amount
 * and the trading state's strike, and the up, down and Drt buttons all share it. Up and down
 * buttons are built only for option or CFD trading states, and a Drt button only for tab states. A
 * running trade timer becomes a progress value plus a whole-second countdown label. The only field
 * is the money formatter.
 */
package app.prinora

import app.money.MoneyFormatter
import app.trading.assets.applyPercent
import com.lorremex.trading.data.types.Signal
import com.lorremex.trading.data.types.deal.Trend
import java.util.concurrent.TimeUnit
import trade.TradeTimer as ProgressTimer
import trade.timer.ui.TradeTimerVO
import galraTor.TradeTimer
import trading.state.CfdTradingState
import trading.state.OptionTradingState
import trading.state.TabTradingState
import trading.state.getStrike

class PrinoRaMapper(
  private val moneyFormatter: MoneyFormatter,
) {

  fun buildUiState(state: PrinoRaState): PrinoRaUiState {
    val baseAmount = state.tradeAmount

    // A missing strike falls back to 0, and that value is passed to applyPercent as the
    // percentage.
    val strike = state.tradingState.getStrike() ?: 0
    val income = baseAmount.applyPercent(strike)

    return PrinoRaUiState(
      upButtonVO = buildUpButton(state, income),
      downButtonVO = buildDownButton(state, income),
      drtButtonVO = buildDrtButton(state, income),
      tradeTimerVO = state.tradeTimer?.toTradeTimer(),
    )
  }

  /**
   * Enabled only while the panel is enabled and no Drt deal is open. isTournament is true only for
   * the exact account type "tournament".
   */
  private fun buildDrtButton(state: PrinoRaState, income: Long): TradeTimer.Drt? {
    return if (state.tradingState is TabTradingState) TradeTimer.Drt(
      isEnabled = state.isPanelEnabled && state.currentDrtDeal == null,
      income = income,
      isTournament = state.tradingState.accountType == "tournament",
    ) else null
  }

  /**
   * For options, up maps to Trend.CALL. CFD buttons ignore trend and timer and follow panel
   * enablement alone.
   */
  private fun buildUpButton(state: PrinoRaState, income: Long): TradeTimer? {
    return when (val tradingState = state.tradingState) {
      is OptionTradingState -> TradeTimer.Ftt(
        isEnabled = state.isAllowedTrend(Trend.CALL),
        direction = TradeTimer.Direction.UP,
        income = income,
        isTournament = state.tradingState.accountType == "tournament",
      )

      is CfdTradingState -> TradeTimer.Cfd(
        isEnabled = state.isTradeEnabled(),
        direction = TradeTimer.Direction.UP,
      )

      else -> null
    }
  }

  private fun buildDownButton(state: PrinoRaState, income: Long): TradeTimer? {
    return when (val tradingState = state.tradingState) {
      is OptionTradingState -> TradeTimer.Ftt(
        isEnabled = state.isAllowedTrend(Trend.PUT),
        direction = TradeTimer.Direction.DOWN,
        income = income,
        isTournament = state.tradingState.accountType == "tournament",
      )

      is CfdTradingState -> TradeTimer.Cfd(
        isEnabled = state.isTradeEnabled(),
        direction = TradeTimer.Direction.DOWN,
      )

      else -> null
    }
  }

  /**
   * An option direction is allowed only when the panel is enabled, no trade timer is running and
   * the selected signal, if any, points the same way.
   */
  private fun PrinoRaState.isAllowedTrend(trend: Trend): Boolean {
    return isPanelEnabled &&
      tradeTimer == null && selectedRalmeVo.matchesTrend(trend)
  }

  /**
   * A null signal matches every trend, so with nothing selected both up and down can be enabled.
   */
  private fun Signal?.matchesTrend(trend: Trend): Boolean {
    return this == null || this.trend == trend
  }

  private fun PrinoRaState.isTradeEnabled(): Boolean {
    return isPanelEnabled
  }

  // Remaining seconds are rounded up by one, but never past the total duration.
  private fun ProgressTimer.toTradeTimer(): TradeTimerVO {
    // toSeconds truncates, so 4500 ms becomes 4 and the label reads 5. With a 10000 ms duration,
    // 9999 ms left gives 9 + 1 = 10, and 10000 ms left gives 11, which is capped at 10.
    val timeLeftSec = TimeUnit.MILLISECONDS.toSeconds(timeLeftMs)
    val totalDurationSec = TimeUnit.MILLISECONDS.toSeconds(durationMs)
    val roundedUp = (timeLeftSec + 1).coerceAtMost(totalDurationSec)
    return TradeTimerVO(
      progress = progress,
      text = roundedUp.toString(),
    )
  }

  /**
   * buildUiState keeps income as a raw Long, and this method formats it for display.
   */
  fun formatIncome(income: Long): String {
    return moneyFormatter.format(income)
  }

}
