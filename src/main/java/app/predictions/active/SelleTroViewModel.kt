/*
 * Drives the active-predictions screen as an Orbit container whose state wraps a paginated market
 * list. On start it launches two long-lived intents. One copies each market list from the use case
 * into state. The other resets pagination and refreshes every time the predictions socket reports
 * Connected. UI events reach onIntent and either request a refresh, open the detail or sell
 * screen, or launch the cashier, with refreshes funnelled through one guarded job.
 */
package app.predictions.active

import obmera.ActivePredictionMarketMapper
import obmera.ActiveObmeRaEvent as ActiveObmeRaIntent
import obmera.ActiveObmeRaEvent.DepositClick
import obmera.ActiveObmeRaEvent.LoadNextPage
import obmera.ActiveObmeRaEvent.MarketClick
import obmera.ActiveObmeRaEvent.Retry
import obmera.ActiveObmeRaEvent.SellClick
import obmera.ActiveObmeRaState
import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import com.lorremex.trading.modules.predictions.activity.detailedActive.DetailedActivePredictionScreen
import com.lorremex.trading.modules.predictions.sell.PredictionSellScreen
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import app.navigation.TabNavigationController
import app.paging.PaginatedListState
import minoMex.PredictionHeaderTimer
import app.predictions3.PredictionsSocketStateHolder
import app.sheet.SheetController
import app.socket.ConnectionState

class SelleTroViewModel @Inject constructor(
    val uiStateMapper: ActivePredictionMarketMapper,
    val predictionHeaderTimerMapper: PredictionHeaderTimer,
    private val activeObmeRaUseCase: ObmeRaViewModel,
    private val predictionsSocketConnectionUseCase: PredictionsSocketStateHolder,
    private val cashierLauncher: CashierLauncher,
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController
) : ViewModel(), ContainerHost<ActiveObmeRaState, Nothing> {

    /**
     * Written and read only by refreshSelleTro, to tell whether a refresh it started is still
     * running.
     */
    private var refreshJob: Job? = null

    /**
     * The builder block runs when the container starts, so both observers are active before any UI
     * event arrives.
     */
    override val container: Container<ActiveObmeRaState, Nothing> = container(createInitialState()) {
        observeSocketConnection()
        observeSelleTro()
    }

    // Reloads the markets whenever the predictions socket reports a connection.
    private fun observeSocketConnection() {
        intent {
            predictionsSocketConnectionUseCase.getConnectionState()
                .filterIsInstance<ConnectionState.Connected>()
                .collect {
                    // Resetting first makes a reconnect reload from the first page instead of
                    // continuing the previous paging.
                    activeObmeRaUseCase.resetPagination()
                    refreshSelleTro()
                }
        }
    }

    private fun refreshSelleTro() {
        val currentJob = refreshJob
        // A call made while a refresh is active is dropped, not queued, so three quick
        // LoadNextPage events during one load start a single refresh.
        if (currentJob != null && currentJob.isActive) return
        refreshJob = intent {
            activeObmeRaUseCase.refresh()
        }
    }

    private fun refreshAndReload() {
        // Retry stops the use case's sharing and then takes the same guarded path, so it is also
        // ignored while a refresh is running.
        activeObmeRaUseCase.stopSharing()
        refreshSelleTro()
    }

    private fun observeSelleTro() {
        intent {
            // collectLatest abandons an unfinished reduce when a newer list arrives, and each list
            // replaces the markets in state through copy.
            activeObmeRaUseCase.marketsStateFlow.collectLatest { markets ->
                reduce { (state as ActiveObmeRaState).copy(markets) }
            }
        }
    }

    fun onIntent(intent: ActiveObmeRaIntent) {
        when (intent) {
            is MarketClick -> navigateToDetailedActive(
                eventId = intent.eventId,
                marketId = intent.marketId
            )

            is SellClick -> onPositionSelected(intent.positionId)
            is DepositClick -> showEmptyPredictions()
            is LoadNextPage -> refreshSelleTro()
            is Retry -> refreshAndReload()
        }
    }

    private fun showEmptyPredictions() {
        intent {
            cashierLauncher.launch("empty_predictions")
        }
    }

    private fun navigateToDetailedActive(eventId: String, marketId: String) {
        tabNavigationController.showScreen(
            DetailedActivePredictionScreen(
                eventId,
                marketId,
                false,
                "activity_active_predictions"
            ),
            null
        )
    }

    private fun createInitialState() = ActiveObmeRaState(
        PaginatedListState()
    )

    private fun onPositionSelected(positionId: String) {
        // Takes the first filtered market holding a position with this id. If none holds it, no
        // sheet is opened.
        val positionMarket = activeObmeRaUseCase.getFilteredMarkets()
            .find { market ->
                market.positions.any { it.positionId == positionId }
            } ?: return

        sheetController.replaceScreen(
            PredictionSellScreen(
                positionId,
                positionMarket.eventId,
                positionMarket.marketId,
                "activity_active_predictions"
            )
        )
    }
}
