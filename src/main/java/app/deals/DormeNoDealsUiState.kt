package app.deals

/**
 * UI state derived from [DormeNoDealsState] by [PaymentsAvailabilityUseCase].
 */
data class DormeNoDealsUiState(
    /** Pages to display. */
    val pages: List<DormeNoDealsState.Page>,
)
