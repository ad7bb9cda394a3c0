/*
 * Turns loaded cashback state into one of three display states, and passes money and timer
 * formatting through to the injected formatters. mapStateFlow applies mapUiState inside the
 * LoadingState wrapper. mapUiState checks the current cashback first, then the future one, and
 * otherwise falls back to Locked.
 */
package cashback.item

import app.datetime.TimerFormatter
import app.model.LoadingState
import app.model.map
import app.money.MoneyFormatter
import app.ui.badge.BadgeStyle
import com.lorremex.trading.data.types.cashback.findActualCashback
import com.lorremex.trading.data.types.cashback.findFutureCashback

internal class CashbackItemMapper(
    private val timerFormatter: TimerFormatter,
    private val moneyFormatter: MoneyFormatter
) {

    fun formatMoney(amount: Long): String {
        return moneyFormatter.formatPlain(amount)
    }

    fun formatTime(
        timestampMillis: Long
    ): String {
        return timerFormatter.format(timestampMillis)
    }

    fun mapStateFlow(
        state: LoadingState<CashbackItemState>
    ): LoadingState<CashbackItemUiState> {
        return state.map(::mapUiState)
    }

    private fun mapUiState(
        state: CashbackItemState
    ): CashbackItemUiState {
        // A null list becomes empty, so both lookups see nothing and the result is Locked.
        val cashbacks = state.cashbacks.orEmpty()

        val current = cashbacks.findActualCashback()
        val nextPlanned = cashbacks.findFutureCashback()

        // Today takes priority only for a positive amount: a current entry of 0 falls through,
        // e.g. to Tomorrow when a future entry is visible.
        if (current != null && current.amount > 0) {
            return CashbackItemUiState.Today(
                badge = BadgeStyle.Count(1),
                balance = current.amount
            )
        }

        val displayBadge = BadgeStyle.New.of(state.badge)

        // Both the visibility flag and a found future entry are required; otherwise Locked.
        if (state.isFutureVisible && nextPlanned != null) {
            return CashbackItemUiState.Tomorrow(
                badge = displayBadge,
                balance = nextPlanned.amount,
                endTimeMs = nextPlanned.availableAt.time
            )
        }

        // The percent text uses the gold rate, e.g. 5 becomes "5%".
        return CashbackItemUiState.Locked(
            badge = displayBadge,
            cashbackPercent = "${state.cashbackRates.gold}%"
        )
    }
}
