/*
 * Lists the inputs a prediction feature can receive: Start, Pause and Resume, several clicks (one
 * carrying a position id), and an empty-active-market signal.
 */
package app.prediction.state2

sealed interface PredictionEvent {
    data object Start : PredictionEvent
    data class SellClick(val positionId: String) : PredictionEvent
    data object ActiveMarketEmpty : PredictionEvent

    data object Pause : PredictionEvent
    data object Resume : PredictionEvent
    data object RetryClick : PredictionEvent
    data object ResolvedMarketClick : PredictionEvent
    data object GoToEventClick : PredictionEvent
}
