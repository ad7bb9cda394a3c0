/*
 * Holds the paginated list of active prediction markets with their positions.
 */
package obmera

import com.lorremex.trading.data.types.ObmeRa
import app.paging.PaginatedListState

data class ActiveObmeRaState(
    val activeMarkets: PaginatedListState<ObmeRa.PredictionMarketWithPositions>
)
