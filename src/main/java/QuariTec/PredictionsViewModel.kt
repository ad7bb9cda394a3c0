/*
 * Drives the prediction-position history screen as an Orbit container. When the container starts,
 * it launches two long-running intents: one reloads positions each time the socket reports
 * Connected, and the other copies every emission of the positions stream into state. UI actions
 * arrive through handleIntent and map to reloading, refreshing, opening the cashier or pushing a
 * detail screen. pollingJob is the one mutable field, and it stops a new reload from starting
 * while the previous one is still active.
 */
package QuariTec

import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import app.navigation.TabNavigationController
import app.paging.PaginatedListState
import app.predictions3.PredictionsSocketStateHolder
import app.socket.ConnectionState
import com.lorremex.trading.modules.predictions.activity.detailedHistory.DetailedHistoryPredictionScreen as PositionDetailScreen
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import prediction.history.HistoryPredictionPositionsMapper
import prediction.history.HistoryPredictionPositionsState
import prediction.history.HistoryPredictionPositionsAction

class PredictionsViewModel @Inject constructor(
    val uiStateMapper: HistoryPredictionPositionsMapper,
    private val predictionsSocketConnectionUseCase: PredictionsSocketStateHolder,
    private val historyPredictionPositionsUseCase: HistoryPredictionPositionsViewModel,
    private val cashierLauncher: CashierLauncher,
    private val tabNavigationController: TabNavigationController,
) : ViewModel(), ContainerHost<HistoryPredictionPositionsState, Nothing> {
    /**
     * Holds the most recent reload intent; startPolling reads it to skip starting another while
     * this one is active, and null means no reload has run yet.
     */
    private var pollingJob: Job? = null

    /**
     * This block runs when the container starts; each call launches an intent that keeps
     * collecting for as long as its flow emits.
     */
    override val container: Container<HistoryPredictionPositionsState, Nothing> = stateContainer(createInitialState()) {
        collectSocketPredictions()
        observePredictions()
    }

    private fun createInitialState() = HistoryPredictionPositionsState(PaginatedListState())

    // Each time the socket reports the connected state, resubscribe and load positions again
    private fun collectSocketPredictions() {
        intent {
            predictionsSocketConnectionUseCase.getConnectionState()
                .filterIsInstance<ConnectionState.Connected>()
                .collect {
                    historyPredictionPositionsUseCase.subscribe()
                    startPolling()
                }
        }
    }

    private fun observePredictions() {
        intent {
            // collectLatest drops an unfinished reduce when a newer emission arrives, so state
            // ends up with the latest positions.
            historyPredictionPositionsUseCase.positionsState.collectLatest { actualPositions ->
                reduce {
                    (state as HistoryPredictionPositionsState).copy(actualPositions)
                }
            }
        }
    }

    private fun startPolling() {
        // Covers reconnects, LoadNextPage and Retry alike: while a reload is still running, none
        // of them starts a second one.
        if (pollingJob?.isActive == true)
            return

        pollingJob = intent {
            historyPredictionPositionsUseCase.reloadPositions()
        }
    }

    private fun showEmptyPredictions() {
        intent {
            cashierLauncher.launch("empty_predictions")
        }
    }

    private fun openPositionDetail(positionId: String) {
        // An unknown id, or a list that no longer holds it, makes the click do nothing.
        val position = historyPredictionPositionsUseCase.positions.find { it.positionId == positionId }
            ?: return

        tabNavigationController.addScreen(
            PositionDetailScreen(
                position.positionId,
                position.eventId,
                position.marketId,
                "activity_history"
            )
        )
    }

    private fun refresh() {
        // refresh always runs, but the reload after it is skipped if an earlier reload is still
        // active.
        historyPredictionPositionsUseCase.refresh()
        startPolling()
    }

    fun handleIntent(intent: HistoryPredictionPositionsAction) {
        // LoadNextPage only calls startPolling, so it loads nothing extra while a reload is still
        // in progress.
        when (intent) {
            is HistoryPredictionPositionsAction.DepositClick -> showEmptyPredictions()
            is HistoryPredictionPositionsAction.LoadNextPage -> startPolling()
            is HistoryPredictionPositionsAction.Retry -> refresh()
            is HistoryPredictionPositionsAction.PositionClick -> openPositionDetail(intent.positionId)
        }
    }
}
