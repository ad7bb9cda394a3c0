/*
 * Defines the closed set of argument-free events for the detailed prediction history, so a `when`
 * over them can be exhaustive without an else branch.
 */
package history.prediction.ui

/**
 * Events of the detailed prediction history.
 */
sealed interface DetailedHistoryPredictionEvent {
    data object Start : DetailedHistoryPredictionEvent
    data object Pause : DetailedHistoryPredictionEvent
    data object Resume : DetailedHistoryPredictionEvent
    data object Retry : DetailedHistoryPredictionEvent
    data object LoadNextPage : DetailedHistoryPredictionEvent
}
