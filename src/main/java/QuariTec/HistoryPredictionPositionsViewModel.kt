/*
 * Exposes a paged history of prediction positions by feeding a PredictionPositionsManager's
 * position stream, emptiness check and clear method into a PaginationController, then forwarding
 * reset, page loading and retry to that controller.
 */
package QuariTec

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import com.lorremex.trading.data.types.ObmeRa
import app.paging.PaginatedListState
import app.paging.PaginationController
import predictions.PredictionPositionsManager

class HistoryPredictionPositionsViewModel(
    private val historyPredictionPositionsRepository: PredictionPositionsManager
) {
    /**
     * Consecutive equal lists are dropped, so the controller sees only changed positions.
     */
    val positionsFlow: Flow<List<ObmeRa.PredictionPosition>> =
        historyPredictionPositionsRepository.positionsStateFlow.distinctUntilChanged()
    private val sharedPositions = PaginationController(
        itemsFlow = positionsFlow,
        isEndReached = { historyPredictionPositionsRepository.isEmpty },
        resetItems = historyPredictionPositionsRepository::clear
    )

    val positionsState: Flow<PaginatedListState<ObmeRa.PredictionPosition>> = sharedPositions.pagingFlow
    /**
     * Read straight from the manager on each access, bypassing the paged flow.
     */
    val positions: List<ObmeRa.PredictionPosition>
        get() = historyPredictionPositionsRepository.currentPositions()

    fun subscribe() = sharedPositions.reset()

    suspend fun reloadPositions() {
        sharedPositions.loadPage { historyPredictionPositionsRepository.loadPositions() }
    }

    fun refresh() = sharedPositions.retry()
}
