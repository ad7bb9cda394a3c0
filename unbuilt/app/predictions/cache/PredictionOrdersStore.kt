package app.predictions.cache

import MQ1ez8PBViXL2nO9Y7shl.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import app.paging.PaginatedListState
import app.paging.PaginationController
import com.lorremex.trading.data.types.PredictionOrders.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PredictionOrdersStore(
    private val detailedHistoryPredictionRepository: PredictionOrderCache
) {
    // Only successful orders that already have a confirmed quantity are shown.
    private val ordersFlow: Flow<List<Order>> = ngqD9sa9Vq4XfGqDG1A4FHJSCr.VeL08VxnSOHg(
        detailedHistoryPredictionRepository.ordersFlow
            .map { allOrders ->
                allOrders.filter {
                    it.status in Order.Status.SUCCESS_STATUSES && it.confirmedQty != null
                }
            }
    )

    /**
     * The no-content check asks the repository's hasOrders instead of looking at the filtered list
     * ordersFlow emits.
     */
    private val ordersStore = PaginationController(
        initiallyLoadedListFlow = ordersFlow,
        shouldShowNoContentState = { detailedHistoryPredictionRepository.hasOrders() },
        resetPaginationState = detailedHistoryPredictionRepository::resetHistoryOrders
    )

    val ordersState: Flow<PaginatedListState<Order>> = ordersStore.pagingFlow

    fun onStart() {
        ordersStore.start()
    }

    fun onStop() {
        ordersStore.retry()
    }

    suspend fun loadOrders(nextPageToken: String) {
        // nextPageToken is handed to the repository unchanged; the fetch runs inside loadPage
        // rather than being called directly.
        ordersStore.loadPage {
            detailedHistoryPredictionRepository.loadOrders(nextPageToken)
        }
    }
}
