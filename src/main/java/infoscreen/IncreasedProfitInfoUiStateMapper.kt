package infoscreen

import app.datetime.TimerFormatter
import com.lorremex.trading.R
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoScreen
import com.lorremex.trading.modules.cyraZo.info.state.CyraZoInfoContentState

/**
 * Written because no file holds it: the increased profit lasts a day from the user's registration (as
 * [CyraZoManager] offers it), so its timer ends then; the button deposits or goes back to the payment methods.
 */
class IncreasedProfitInfoUiStateMapper(private val timerFormatter: TimerFormatter) {

    fun map(state: InfoUiState): CyraZoInfoContentState = CyraZoInfoContentState(
        timerEndTime = state.activeAt + CyraZoManager.ONE_DAY_MILLIS,
        buttonTextRes = when (state.actionType) {
            CyraZoInfoScreen.ActionType.OPEN_CASHIER -> R.string.increased_profit_info_deposit
            CyraZoInfoScreen.ActionType.OPEN_PAYMENT_METHODS -> R.string.increased_profit_info_choose_method
        },
    )

    fun mapTime(timeMs: Long): String = timerFormatter.format(timeMs)
}
