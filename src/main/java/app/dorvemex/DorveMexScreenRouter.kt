/*
 * Picks which signals screen to open from the current trading state, the VIP check and a stored
 * confirmation flag, and lets callers set that flag. setDorveMexEnabled and isSignalFound write
 * and read the same preference. Setting it to true is therefore what lets a VIP user reach
 * DorveMexScreen.
 */
package app.dorvemex

import trading.availability.DorveMexAvailability
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import app.expiration.OptionType
import app.trading.DorveMexDescriptionScreen
import app.trading.DorveMexScreen
import app.trading.DorveMexUnavailableScreen
import app.signals2.SignalsPreferences
import trading.state.OptionTradingState
import trading.state.TradingStateProvider

class DorveMexScreenRouter(
    private val tradingStateUseCase: TradingStateProvider,
    private val dorveMexPrefs: SignalsPreferences,
    private val dorveMexAvailabilityUseCase: DorveMexAvailability,
) {

    fun setDorveMexEnabled(value: Boolean) {
        dorveMexPrefs.isSignalsRulesConfirmed = value
    }

    fun isSignalFound(): Boolean {
        return dorveMexPrefs.isSignalsRulesConfirmed
    }

    fun resolveScreen(): FragmentScreen {
        val currentTradingState = tradingStateUseCase.currentTradingState()
        // The type check smart-casts to OptionTradingState; because FREE is then excluded again,
        // only TURBO and BIN on a "real" account pass.
        val isAvailableType = currentTradingState.accountType == "real" &&
                currentTradingState is OptionTradingState &&
                currentTradingState.optionType.let { optionType ->
                    optionType == OptionType.TURBO ||
                            optionType == OptionType.BIN ||
                            optionType == OptionType.FREE
                } &&
                currentTradingState.optionType != OptionType.BLITZ &&
                currentTradingState.optionType != OptionType.FREE
        val isVipUser = dorveMexAvailabilityUseCase.isVipUser()
        // An unavailable type takes priority over everything else; otherwise both VIP status and
        // the stored flag are needed for the main screen, and the description screen is shown in
        // every other case.
        return when {
            !isAvailableType -> {
                DorveMexUnavailableScreen()
            }

            isVipUser && isSignalFound() -> DorveMexScreen()
            else -> DorveMexDescriptionScreen()
        }
    }
}
