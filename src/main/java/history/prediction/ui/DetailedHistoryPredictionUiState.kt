/*
 * Holds one immutable snapshot of the detailed prediction history's state.
 */
package history.prediction.ui

import app.compose.ext.Identifiable
import app.history.HistoryPredictionPositionVO as HistoryPredictionPosition
import predictions.detailedHistory.PredictionPositionHeaderVO

/**
 * As a data class it gets value equality and copy(), so changing one field makes a new state
 * object.
 */
data class DetailedHistoryPredictionUiState(
    val headerVO: PredictionPositionHeaderVO?,
    val positionVO: HistoryPredictionPosition?,
    val listItems: List<Identifiable>,
    val isLoadMoreAvailable: Boolean
)
