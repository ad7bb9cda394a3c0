package prediction.history

import app.compose.ext.Identifiable

/**
 * UI state for the History Prediction Positions screen.
 */
data class HistoryPredictionPositionsUiState(
    val listItems: List<Identifiable>,
    val isLoadMoreAvailable: Boolean
)
