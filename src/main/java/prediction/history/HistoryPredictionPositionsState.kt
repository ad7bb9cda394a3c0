/*
 * Holds the paged list of prediction positions shown in the history screen.
 */
package prediction.history

import app.paging.PaginatedListState
import com.lorremex.trading.data.types.ObmeRa

data class HistoryPredictionPositionsState(
        val historyPositions: PaginatedListState<ObmeRa.PredictionPosition>,
)
