/*
 * Keeps a paged list of prediction orders, with orderId as the store's key selector. Each load
 * fetches the next page of 20 from the repository, starting at the store's cursor, and the store's
 * items are exposed as a flow.
 */
package app.predictions.cache

import kotlinx.coroutines.flow.Flow
import app.paging.PagedStore
import app.predictions.PredictionRepository
import com.lorremex.trading.data.types.PredictionOrders

class PredictionOrderCache(private val predictionsLoader: PredictionRepository) {

    private val orderCache = PagedStore<String, PredictionOrders.Order>(PredictionOrders.Order::orderId)

    val ordersFlow: Flow<List<PredictionOrders.Order>> = orderCache.itemsFlow

    /**
     * The current cursor is read just before the fetch, so each call asks for the page that
     * follows the pages already added.
     */
    suspend fun loadOrders(positionId: String) {
        val cursor = orderCache.cursor
        val response = predictionsLoader.fetchOrders(positionId, cursor, 20)
        orderCache.addPage(response)
    }

    fun clear() = orderCache.reset()

    /**
     * Returns the store's end-reached flag as it stands.
     */
    fun hasOrders() = orderCache.isEndReached

    companion object
}
