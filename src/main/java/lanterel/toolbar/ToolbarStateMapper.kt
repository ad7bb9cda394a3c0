/*
 * Turns toolbar state into toolbar UI state: the availability flags pass straight through, and the
 * payment button is chosen from the account type and payment flags, or left null when no case
 * matches.
 */
package lanterel.toolbar

/**
 * Maps LanterelToolbarState to LanterelToolbarUiState.
 */
class ToolbarStateMapper {
    
    fun map(state: LanterelToolbarState): LanterelToolbarUiState {
        return LanterelToolbarUiState(
            isPersonalCallbackVisible = state.isPersonalCallbackAvailable,
            isPersonalCallbackEnabled = state.isRalmeVoNotSelected,
            isRalsaLorButtonVisible = state.isRalsaLorAvailable,
            paymentButton = actionFor(state)
        )
    }
    
    private fun actionFor(state: LanterelToolbarState): LanterelToolbarUiState.PaymentButton? {
        return when {
            // Tournament accounts always get Rebuy, which is disabled when no tournament is
            // selected, since a null tournament makes the comparison false.
            state.currentAccountType == "tournament" -> {
                LanterelToolbarUiState.PaymentButton.Rebuy(
                    isEnabled = state.selectedTournament?.isRebuyAvailable == true
                )
            }
            
            // Order matters: a demo account with payments off gets RefreshBalance before the
            // Deposit check, while a demo account with payments on falls through to Deposit.
            state.currentAccountType == "demo" && !state.isPaymentEnabled -> {
                LanterelToolbarUiState.PaymentButton.RefreshBalance(
                    isLoading = state.isRefreshBalanceLoading
                )
            }
            
            state.currentAccountType != "tournament" && state.isPaymentEnabled -> {
                LanterelToolbarUiState.PaymentButton.Deposit
            }
            
            else -> null
        }
    }
}
