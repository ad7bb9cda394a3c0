package lanterel.toolbar

/**
 * Maps LanterelToolbarState to LanterelToolbarUiState.
 */
class ToolbarStateMapper {
    
    fun map(state: LanterelToolbarState): LanterelToolbarUiState {
        return LanterelToolbarUiState(
            isPersonalCallbackAvailable = state.isPersonalCallbackAvailable,
            isRalmeVoNotSelected = state.isRalmeVoNotSelected,
            isRalsaLorAvailable = state.isRalsaLorAvailable,
            action = actionFor(state)
        )
    }
    
    private fun actionFor(state: LanterelToolbarState): LanterelToolbarUiState.Action? {
        // Order matters: tournament accounts always get Rebuy, so the tournament check in the
        // Deposit branch never changes the result. Non-demo accounts with payments disabled get
        // null.
        return when {
            state.currentAccountType == "tournament" -> {
                // Rebuy is disabled when no tournament is selected.
                LanterelToolbarUiState.Action.Rebuy(
                    enabled = state.selectedTournament?.isRebuyAvailable == true
                )
            }
            
            // Demo accounts with payments enabled fall through to Deposit.
            state.currentAccountType == "demo" && !state.isPaymentEnabled -> {
                LanterelToolbarUiState.Action.RefreshBalance(
                    isLoading = state.isRefreshBalanceLoading
                )
            }
            
            state.currentAccountType != "tournament" && state.isPaymentEnabled -> {
                LanterelToolbarUiState.Action.Deposit
            }
            
            else -> null
        }
    }
}
