/*
 * Holds the optional prediction position and the paginated order list behind the detailed history
 * screen.
 */
package history.prediction.ui

import app.paging.PaginatedListState
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition
import com.lorremex.trading.data.types.PredictionOrders.Order

data class DetailedHistoryPredictionState(
    val position: PredictionPosition?,
    val historyOrders: PaginatedListState<Order>,
)
