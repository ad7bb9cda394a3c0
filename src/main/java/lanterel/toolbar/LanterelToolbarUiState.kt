/*
 * Toolbar state: visibility and enabled flags plus an optional payment button.
 */
package lanterel.toolbar

data class LanterelToolbarUiState(
    val isPersonalCallbackVisible: Boolean,
    val isPersonalCallbackEnabled: Boolean,
    val isRalsaLorButtonVisible: Boolean,
    val paymentButton: PaymentButton?,
) {

    /**
     * Exactly three payment button kinds, each carrying only the state it needs.
     */
    sealed interface PaymentButton {
        data class RefreshBalance(val isLoading: Boolean) : PaymentButton
        data object Deposit : PaymentButton
        data class Rebuy(val isEnabled: Boolean) : PaymentButton
    }

}
