/*
 * Turns a BriviTecState into a BriviTecPanelUiState and formats its times and amounts. When
 * riskFreeTrades is present, the investment is locked to its amount, the expiration is dropped and
 * its remaining count is shown.
 */
package brivitec

import app.datetime.DateUtils2
import app.money.MoneyFormatter
import app.expiration.OptionType
import java.util.Date
import trading.state.OptionTradingState
import trading.state.TabTradingState
import tradesettingsstate.BriviTecState

class BriviTecMapper(private val moneyFormatter: MoneyFormatter) {

    /**
     * Without risk-free trades, the amount comes from selectedInvestments for the current account
     * type, and getValue throws if that type has no entry.
     */
    private fun toInvestment(state: BriviTecState): BriviTecPanelUiState.Investment =
        if (state.riskFreeTrades == null) BriviTecPanelUiState.Investment(
            state.isPanelEnabled,
            state.selectedInvestments.getValue(state.tradingState.accountType).toLong(),
            state.tradingState.accountType == "tournament"
        )
        else BriviTecPanelUiState.Investment(
            isEnabled = false,
            cents = requireNotNull(state.riskFreeTrades.amount).toLong(),
            isTournament = state.tradingState.accountType == "tournament"
        )

    private fun toExpiration(state: BriviTecState): BriviTecPanelUiState.Expiration? {
        // The expiration is editable only while the panel is enabled and isRalmeVoSelected is
        // false.
        val isEnabled = state.isPanelEnabled && !state.isRalmeVoSelected
        // Turbo, binary and free options show a time and Blitz shows none. Tab trading shows the
        // DRT expiration, which is always disabled, and any other state gets null.
        return if (state.riskFreeTrades != null) null
        else if (state.tradingState is OptionTradingState && (state.tradingState as OptionTradingState).optionType
            .let { it == OptionType.TURBO || it == OptionType.BIN || it == OptionType.FREE }
        ) BriviTecPanelUiState.Expiration.Time(isEnabled, state.currentExpiration.expireAt.time)
        else if (state.tradingState is OptionTradingState && (state.tradingState as OptionTradingState).optionType == OptionType.BLITZ) BriviTecPanelUiState.Expiration.Blitz(
            isEnabled
        )
        else if (state.tradingState is TabTradingState) BriviTecPanelUiState.Expiration.Time(false, state.currentDrtExpiration.expireAt.time)
        else null
    }

    fun toUiState(state: BriviTecState) =
        BriviTecPanelUiState(toInvestment(state), toExpiration(state), state.riskFreeTrades?.left)

    fun formatExpiration(expirationTimeMs: Long): String = DateUtils2.getTimeFormat().format(Date(expirationTimeMs))

    fun formatInvestment(investment: Long) = moneyFormatter.formatWithAccountSymbol(investment)
}
