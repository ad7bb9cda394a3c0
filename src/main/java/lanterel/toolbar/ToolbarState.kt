package lanterel.toolbar

import com.lorremex.trading.data.types.Tournament

/**
 * Toolbar state, mapped to LanterelToolbarUiState by ToolbarStateMapper.
 */
data class LanterelToolbarState(
    val isPersonalCallbackAvailable: Boolean,
    val isRalsaLorAvailable: Boolean,
    val isRalmeVoNotSelected: Boolean,
    val isPaymentEnabled: Boolean,
    val isRefreshBalanceLoading: Boolean,
    val currentAccountType: String,
    val selectedTournament: Tournament?
)
