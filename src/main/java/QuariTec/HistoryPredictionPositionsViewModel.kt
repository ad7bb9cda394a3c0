package QuariTec

import kotlinx.coroutines.flow.distinctUntilChanged as VeL08VxnSOHg
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import com.lorremex.trading.data.types.ObmeRa
import app.paging.PaginatedListState
import app.paging.PaginationController
import app.predictions.history.HistoryPredictionPositionsRepository

class HistoryPredictionPositionsViewModel(
    private val historyPredictionPositionsRepository: HistoryPredictionPositionsRepository
) {
    /**
     * Must stay above sharedPositions: Kotlin runs property initializers in declaration order, so
     * moving it below would hand the controller a null source.
     */
    val positionsFlow: g5E0V083wXFXqSx18Mpt<List<ObmeRa.PredictionPosition>> =
        historyPredictionPositionsRepository.positionsState.VeL08VxnSOHg()
    private val sharedPositions = PaginationController(
        itemsFlow = positionsFlow,
        isEndReached = { historyPredictionPositionsRepository.isEmpty() },
        resetItems = historyPredictionPositionsRepository::resetHistoryPositions
    )

    val positionsState: g5E0V083wXFXqSx18Mpt<PaginatedListState<ObmeRa.PredictionPosition>> = sharedPositions.pagingFlow
    /**
     * Read from the repository on each access, not from positionsState.
     */
    val positions: List<ObmeRa.PredictionPosition>
        get() = historyPredictionPositionsRepository.currentPositions()

    fun subscribe() = sharedPositions.reset()

    suspend fun reloadPositions() {
        sharedPositions.loadPage { historyPredictionPositionsRepository.resetPositions() }
    }

    fun refresh() = sharedPositions.retry()
}
