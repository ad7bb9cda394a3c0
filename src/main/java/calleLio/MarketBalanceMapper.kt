/*
 * Turns loaded market balance state into display state and formats balances through the injected
 * currency formatter. observeUiState applies mapUiState inside LoadingState.map, so the wrapper's
 * own handling decides when the mapping runs.
 */
package calleLio

import app.datetime.DateFormatter
import app.market.balance.CurrencyFormatter
import app.model.LoadingState
import app.model.map

internal class MarketBalanceMapper(
    private val dateFormatter: DateFormatter,
    private val marketCoinFormatter: CurrencyFormatter,
) {
    internal fun observeUiState(state: LoadingState<MarketBalanceState>): LoadingState<DrareTraState> {
        return state.map(::mapUiState)
    }

    private fun mapUiState(state: MarketBalanceState): DrareTraState {
        // A zero balance hides the fee date even when one is set. A nonzero balance with a null
        // date also gives null.
        return DrareTraState(
            balance = state.marketBalance.balance,
            inactiveFeeDate = if (state.marketBalance.balance != 0L)
                state.marketBalance.inactivityFeeDate?.let { dateFormatter.formatMediumDate(it) }
            else null,
        )
    }

    internal fun formatBalance(balance: Long): String {
        return marketCoinFormatter.formatCents(balance)
    }
}
