/*
 * Defines the user events the history prediction positions screen can send: retrying, loading the
 * next page, tapping deposit, or tapping a position by id.
 */
package prediction.history

/**
 * Actions for the History Prediction Positions screen.
 */
sealed interface HistoryPredictionPositionsAction {
    data object Retry : HistoryPredictionPositionsAction
    data object LoadNextPage : HistoryPredictionPositionsAction
    data object DepositClick : HistoryPredictionPositionsAction
    data class PositionClick(val positionId: String) : HistoryPredictionPositionsAction
}
