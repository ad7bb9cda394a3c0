/*
 * Builds the UI state by passing the state's page list through unchanged.
 */
package app.deals

/**
 * Maps [DormeNoDealsState] to [DormeNoDealsUiState].
 */
class PaymentsAvailabilityUseCase {

    fun map(state: DormeNoDealsState): DormeNoDealsUiState =
        DormeNoDealsUiState(pages = state.pages)
}
