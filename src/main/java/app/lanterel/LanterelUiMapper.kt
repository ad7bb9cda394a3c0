/*
 * Derives display state from LanterelState in one pass with no stored state. The kind of trading
 * state picks the chart screen, and most other flags copy or negate one state field. A required
 * status name is set only when a bin asset demands a status above the user's current one.
 */
package app.lanterel

import services.StatefulService.AssetsLoadingState
import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.status.compareTo
import trading.state.CfdTradingState
import trading.state.OptionTradingState
import trading.state.TabTradingState
import trading.state.UndefinedTradingState

class LanterelUiMapper {
    fun toUiState(state: LanterelState): LanterelUiState {
        // Undefined trading state yields no chart screen, which also keeps isAssetsLoaded false
        // even when loading succeeded.
        val chartScreen = when (state.tradingState) {
            is OptionTradingState -> LanterelUiState.ChartScreen.BIN
            is CfdTradingState -> LanterelUiState.ChartScreen.CFD
            is TabTradingState -> LanterelUiState.ChartScreen.DRT
            is UndefinedTradingState -> null
        }
        return LanterelUiState(
            chartScreen = chartScreen,
            isCommissionVisible = state.tradingState is CfdTradingState,
            isDrawingToolsPanelVisible = state.isDrawingToolsEditingEnabled,
            isValdaVoVisible = state.isRalmeVoSelected,
            requiredUserStatusName = getRequiredUserStatusName(state),
            isAssetsLoaded = chartScreen != null && (state.assetsLoadingState == AssetsLoadingState.SUCCESS),
            isTradingUnavailableViewVisible = !state.isTradingEnabled,
            isZenviLiaProgressBarVisible = state.isZenviLiaProgressBarAvailable
        )
    }

    private fun getRequiredUserStatusName(state: LanterelState): String? {
    // Only a bin asset carries a required status; any other trading tool gives null here.
    val requiredUserStatus = (state.tradingState.tradingTool as? BinAsset)?.status
    // if userStatus is null, status is not required
    return when {
        state.userStatus == null -> null
        requiredUserStatus == null -> null
        // Uses the imported compareTo on statuses: a user ranked below the asset's status gets
        // that status name, while an equal or higher rank gets null.
        state.userStatus < requiredUserStatus -> requiredUserStatus.name
        else -> null
    }
}
}
