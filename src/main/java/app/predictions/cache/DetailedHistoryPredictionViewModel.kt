/*
 * Drives the detail screen for one historical prediction position as an Orbit container whose
 * state pairs the matching position with a paginated list of its orders. When the container
 * starts, it records an analytics open event, reloads orders on every socket connection and keeps
 * state in step with both the positions flow and the orders store. UI events reach handleIntent,
 * which sends retry and paging to a guarded order load and lifecycle events to the orientation
 * lock. The companion builds instances through an assisted factory keyed per position.
 */
package app.predictions.cache

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.compose.ext.HashCodeStringifier
import app.compose.ext.assistedViewModel
import viewmodel.AssistedFactory as AssistedViewModelFactory
import mvi.collectIntoState
import orientation.ScreenOrientationController
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.paging.PaginatedListState
import QuariTec.HistoryPredictionPositionsViewModel
import app.predictions3.PredictionsSocketStateHolder
import app.socket.ConnectionState
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition
import com.lorremex.trading.data.types.PredictionOrders.Order
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import history.prediction.ui.DetailedHistoryPredictionEvent
import history.prediction.ui.DetailedHistoryPredictionState
import history.prediction.ui.PredictionHistoryMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance

class DetailedHistoryPredictionViewModel @AssistedInject constructor(
    @Assisted private val positionId: String,
    @Assisted private val eventId: String,
    @Assisted private val marketId: String,
    @Assisted private val from: String,
    private val uiStateMapper: PredictionHistoryMapper,
    private val predictionsAnalytics: ChartSurfacesContainer,
    private val predictionsSocketConnectionUseCase: PredictionsSocketStateHolder,
    private val historyPredictionPositionsUseCase: HistoryPredictionPositionsViewModel,
    private val detailedHistoryPredictionUseCase: PredictionOrdersStore,
    private val screenOrientationController: ScreenOrientationController,
) : ViewModel(), ContainerHost<DetailedHistoryPredictionState, Nothing> {

    /**
     * Holds the most recent order-loading intent so that a new load is skipped while this one is
     * still active.
     */
    private var job: Job? = null

    override val container: Container<DetailedHistoryPredictionState, Nothing> =
        stateContainer(
            initialState = DetailedHistoryPredictionState(
                position = historyPredictionPositionsUseCase.positions.findPositionById(),
                historyOrders = PaginatedListState()
            )
        ) {
            // These three run when the container starts; both observers are long-lived intents
            // that keep collecting.
            trackScreenOpenFor()
            setupSocketStateObservation()
            observeState()
        }

    private fun observeState() {
        intent {
            // combine emits only after both sources have emitted at least once, then again on
            // every change to either, and each emission replaces the whole state.
            val flow = combine(
                historyPredictionPositionsUseCase.positionsFlow,
                detailedHistoryPredictionUseCase.ordersState,
                ::mapState
            )
            flow.collectIntoState(this)
        }
    }

    private fun setupSocketStateObservation() {
        intent { // reload the orders every time the socket connects
            predictionsSocketConnectionUseCase.getConnectionState()
                .filterIsInstance<ConnectionState.Connected>()
                .collect {
                    detailedHistoryPredictionUseCase.onStart()
                    loadPositionDetail()
                }
        }
    }

    private fun lockOrientation() {
        screenOrientationController.lock()
    }

    private fun unlockOrientation() {
        screenOrientationController.unlock()
    }

    /**
     * The store is stopped before loading again; if a load job is still active, the new load
     * request is dropped.
     */
    private fun reload() {
        detailedHistoryPredictionUseCase.onStop()
        loadPositionDetail()
    }

    private fun trackScreenOpenFor() {
        predictionsAnalytics.trackHistoryDetailsOpen(
            eventId = eventId,
            marketId = marketId,
            positionId = positionId,
            from = from
        )
    }

    private fun loadPositionDetail() {
        // True when job is null or no longer active: a null job or a completed job starts a load,
        // while a running one makes this call do nothing.
        if (job?.isActive != true) {
            job = intent { detailedHistoryPredictionUseCase.loadOrders(positionId) }
        }
    }

    private fun List<PredictionPosition>.findPositionById(): PredictionPosition? {
        // If several positions share the id, the first in list order wins.
        return firstOrNull { it.positionId == positionId }
    }

    private fun mapState(
        positions: List<PredictionPosition>,
        historyOrders: PaginatedListState<Order>
    ) = DetailedHistoryPredictionState(positions.findPositionById(), historyOrders)

    fun handleIntent(intent: DetailedHistoryPredictionEvent) {
        // Start and Resume both lock orientation and Pause unlocks it; LoadNextPage goes through
        // the same single-job guard, so a page request made during a running load is ignored.
        when (intent) {
            is DetailedHistoryPredictionEvent.Retry -> reload()
            is DetailedHistoryPredictionEvent.Start, is DetailedHistoryPredictionEvent.Resume -> lockOrientation()
            is DetailedHistoryPredictionEvent.Pause -> unlockOrientation()
            is DetailedHistoryPredictionEvent.LoadNextPage -> loadPositionDetail()
        }
    }

    fun getUiStateMapper() = uiStateMapper

    @AssistedFactory
    interface Factory : AssistedViewModelFactory {
        fun create(positionId: String, eventId: String, marketId: String, from: String): DetailedHistoryPredictionViewModel
    }

    companion object {

        @Composable
        fun provide(positionId: String, eventId: String, marketId: String, from: String): DetailedHistoryPredictionViewModel {
            return assistedViewModel(
                Factory::class,
                DetailedHistoryPredictionViewModel::class,
                key = arrayOf<Any>(positionId).joinToString(transform = remember { HashCodeStringifier }) +
                    DetailedHistoryPredictionViewModel::class.java.canonicalName,
                creator = { it.create(positionId, eventId, marketId, from) }
            )
        }
    }
}
