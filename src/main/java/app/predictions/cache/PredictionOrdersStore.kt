/*
 * Wraps a prediction order cache in a paginated list: cached orders are filtered and de-duplicated
 * into a flow, handed to a PaginationController, and exposed as paging state. Lifecycle calls
 * reset or retry the controller, and each page load delegates to the cache with a page token.
 */
package app.predictions.cache

import kotlinx.coroutines.flow.distinctUntilChanged
import app.paging.PaginatedListState
import app.paging.PaginationController
import com.lorremex.trading.data.types.PredictionOrders.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PredictionOrdersStore(
    private val detailedHistoryPredictionRepository: PredictionOrderCache
) {
    // Only successful orders that already have a confirmed quantity are shown.
    private val ordersFlow: Flow<List<Order>> = (
        detailedHistoryPredictionRepository.ordersFlow
            .map { allOrders ->
                allOrders.filter {
                    it.status in Order.Status.SUCCESS_STATUSES && it.confirmedQty != null
                }
            }
    ).distinctUntilChanged()

    /**
     * The controller clears the cache through resetItems and takes its end-of-list check from the
     * cache's hasOrders.
     */
    private val ordersStore = PaginationController(
        itemsFlow = ordersFlow,
        isEndReached = { detailedHistoryPredictionRepository.hasOrders() },
        resetItems = detailedHistoryPredictionRepository::clear
    )

    val ordersState: Flow<PaginatedListState<Order>> = ordersStore.pagingFlow

    fun onStart() {
        ordersStore.reset()
    }

    fun onStop() {
        ordersStore.retry()
    }

    suspend fun loadOrders(nextPageToken: String) {
        ordersStore.loadPage {
            detailedHistoryPredictionRepository.loadOrders(nextPageToken)
        }
    }
}
