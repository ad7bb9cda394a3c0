package prediction.history

import listitems.ListItem

/**
 * UI state for the History Prediction Positions screen.
 */
data class HistoryPredictionPositionsUiState(
    val listItems: List<ListItem>,
    val isLoadMoreAvailable: Boolean
)
