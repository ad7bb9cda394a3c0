/*
 * Supplies composable lambdas: timerContent draws a TradeTimerVO with TradeTimerWidget, and
 * rowContent calls showPrinoRaContent with a cycling preview state, MoneyFormatter::mapBalance and
 * an empty callback.
 */
package galraTor

import animation.AnimatedVisibilityByStateScope
import androidx.compose.runtime.Composable
import app.money.MoneyFormatter
import app.compose.ext.generateCyclingPreviewState
import trade.timer.ui.TradeTimerVO
import trade.timer.ui.TradeTimerWidget

internal object PrinoRaComposables {
    val timerContent: @Composable AnimatedVisibilityByStateScope.(TradeTimerVO) -> Unit = { tradeTimerVO ->
        TradeTimerWidget(tradeTimerVO)
    }
    /**
     * The cycled states are the default trade button state with tradeTimerVO cleared, and the
     * default state with an enabled Drt timer of income 100 outside a tournament.
     */
    val rowContent: @Composable () -> Unit = {
        showPrinoRaContent(
            state = generateCyclingPreviewState(
                states = listOf(
                    TradeButtonStyles.defaultState().copy(tradeTimerVO = null),
                    TradeButtonStyles.defaultState().copy(
                        tradeTimer = TradeTimer.Drt(
                            isEnabled = true,
                            income = 100,
                            isTournament = false
                        )
                    ),
                ),
            ).value,
            MoneyFormatter::mapBalance,
            {},
        )
    }
}
