/*
 * Keeps a paged, in-memory list of settled prediction positions, sorted by expiry, by fetching
 * pages of 20 from the repository with the store's cursor and merging live update events into the
 * same store. An update reuses the cached position's order book, or an empty one if the position
 * is not cached, and is dropped when the mapper returns null. Callers read the list as a flow or
 * as a snapshot.
 */
package predictions

import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.types.PredictionOrderBook
import com.lorremex.trading.data.websockets.phoenix.response.PredictionPositionUpdatedEventData
import app.predictions.active.PredictionPositionUpdatedMapper
import app.paging.PagedStore
import app.predictions.PredictionRepository

class PredictionPositionsManager(
    private val predictionsLoader: PredictionRepository,
    private val predictionPositionUpdatedMapper: PredictionPositionUpdatedMapper
) {
    companion object {
        // Empty order book used when an update arrives for a position that is not cached yet.
        private val EMPTY_SIDE: PredictionOrderBook.OrderSide = PredictionOrderBook.OrderSide(emptyList(), emptyList())
        private val EMPTY_ORDER_BOOK: PredictionOrderBook = PredictionOrderBook(EMPTY_SIDE, EMPTY_SIDE)
    }

    // Positions keyed by id, latest expiry first
    private val positionCache = PagedStore<String, ObmeRa.PredictionPosition>(
        keySelector = ObmeRa.PredictionPosition::positionId,
        sortComparator = compareByDescending { requireNotNull(it.expiredAt).time }
    )

    /**
     * True once the store reports its end is reached, even if it still holds items.
     */
    val isEmpty: Boolean
        get() = positionCache.isEndReached

    suspend fun loadPositions() {
        // Each call passes the store's current cursor, so repeated calls page forward.
        val response = predictionsLoader.fetchSettledPositions(
            nextCursor = positionCache.cursor,
            limit = 20
        )
        positionCache.addPage(response)
    }

    fun applyPositionUpdate(positionUpdatedData: PredictionPositionUpdatedEventData) {
        // Linear scan of the current snapshot by positionId.
        val position = currentPositions().firstOrNull { it.positionId == positionUpdatedData.positionId }

        val newPosition = predictionPositionUpdatedMapper.map(
            positionUpdatedData,
            market = null,
            allowedOutcomes = null,
            orderBook = position?.predictionOrderBook ?: EMPTY_ORDER_BOOK
        ) ?: return

        // Keyed by positionId, so this updates an existing entry or adds a new one.
        positionCache.upsertItem(newPosition)
    }

    val positionsStateFlow = positionCache.itemsFlow

    fun clear() {
        positionCache.reset()
    }

    fun currentPositions(): List<ObmeRa.PredictionPosition> = positionCache.items
}
