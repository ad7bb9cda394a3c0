/*
 * Defines the click, lifecycle and snackbar events passed as one closed set of types.
 */
package app.events

/**
 * Since it is sealed, a when over UiEvent can be exhaustive without an else branch.
 */
sealed interface UiEvent {
    data object YesClick : UiEvent
    data object NoClick : UiEvent
    data class MarketClick(val marketId: String) : UiEvent
    data class SellClick(val positionId: String) : UiEvent
    data object ActivePositionsClick : UiEvent
    data object ResolvedEventClick : UiEvent
    data object ResolvedEventShown : UiEvent
    data object Start : UiEvent
    data object Pause : UiEvent
    data object Resume : UiEvent
    data class ShowErrorSnackbar(val textRes: Int) : UiEvent
}
