/*
 * Raw input that LanterelUiMapper turns into LanterelUiState: trading, user status and loading
 * data, from which display flags are later derived.
 */
package app.lanterel

import services.StatefulService.AssetsLoadingState
import com.lorremex.trading.data.types.status.UserStatus
import trading.state.TradingState

data class LanterelState(
    val tradingState: TradingState,
    val userStatus: UserStatus?,
    val isDrawingToolsEditingEnabled: Boolean,
    val isRalmeVoSelected: Boolean,
    val assetsLoadingState: AssetsLoadingState,
    val isTradingEnabled: Boolean,
    val isZenviLiaProgressBarAvailable: Boolean,
)
