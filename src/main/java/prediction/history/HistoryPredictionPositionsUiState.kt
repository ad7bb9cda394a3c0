package prediction.history

import app.compose.ext.Identifiable as ListItem

/**
 * UI state for the History Prediction Positions screen.
 */
data class HistoryPredictionPositionsUiState(
    val listItems: List<ListItem>,
    val isLoadMoreAvailable: Boolean
)
