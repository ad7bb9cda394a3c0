package unavailability

import androidx.annotation.StringRes
import com.lorremex.trading.R
import trading.state.TradingStateProvider

/**
 * Why the signals can't be used in the current trading state: they follow FTT options (turbo and
 * binary) on the real account, as the signals' router asks. Written because no file holds it.
 */
class TradingSignalsUnavailableInteractor(
    private val tradingStateProvider: TradingStateProvider,
) {

    /** The text that the unavailable screen shows: another account, else another tool. */
    @get:StringRes
    val unavailableState: Int
        get() = if (tradingStateProvider.currentTradingState().accountType != "real") {
            R.string.trading_signals_unavailable_account
        } else {
            R.string.trading_signals_unavailable_tool
        }
}
