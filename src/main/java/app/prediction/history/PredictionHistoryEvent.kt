/*
 * Lists the events that prediction history handles: loading the next page, deposit and retry
 * clicks, and pause and resume.
 */
package app.prediction.history

sealed interface PredictionHistoryEvent {
    data object LoadNextPage : PredictionHistoryEvent
    data object DepositClick : PredictionHistoryEvent
    data object RetryClick : PredictionHistoryEvent
    data object Pause : PredictionHistoryEvent
    data object Resume : PredictionHistoryEvent
}
