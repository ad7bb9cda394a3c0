package app.predictions.history

import app.paging.PagedStore
import app.predictions.PredictionRepository
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.types.PredictionOrderBook
import com.lorremex.trading.data.websockets.phoenix.response.PredictionPositionUpdatedEventData
import kotlinx.coroutines.flow.Flow

/**
 * The user's settled prediction positions (awaiting settlement, closed, settled), loaded page by
 * page from the predictions API, newest first, and kept current by the socket's position updates.
 */
class HistoryPredictionPositionsRepository(private val predictionRepository: PredictionRepository) {

    private val store = PagedStore<String, ObmeRa.PredictionPosition>(
        keySelector = { it.positionId },
        sortComparator = compareByDescending { it.closedAt ?: it.expiredAt ?: it.openedAt },
    )

    val positionsState: Flow<List<ObmeRa.PredictionPosition>> = store.itemsFlow

    fun currentPositions(): List<ObmeRa.PredictionPosition> = store.items

    /** True once the last page has arrived, so no further page is asked for. */
    fun isEmpty(): Boolean = store.isEndReached

    fun resetHistoryPositions() {
        store.reset()
    }

    /** Loads the page after the last one received; after a reset, the first page. */
    suspend fun resetPositions() {
        store.addPage(predictionRepository.fetchSettledPositions(store.cursor, PAGE_SIZE))
    }

    /**
     * Puts a settled position into the history, replacing the one with the same id. The update
     * carries no order book: a held position keeps its own, a new one gets an empty book, as a
     * settled market trades no more.
     */
    fun applyPositionUpdate(update: PredictionPositionUpdatedEventData) {
        val orderBook = store.items.find { it.positionId == update.positionId }?.predictionOrderBook
            ?: PredictionOrderBook(
                PredictionOrderBook.OrderSide(emptyList(), emptyList()),
                PredictionOrderBook.OrderSide(emptyList(), emptyList()),
            )
        store.upsertItem(
            ObmeRa.PredictionPosition(
                positionId = update.positionId,
                eventId = update.eventId,
                eventTitle = update.eventTitle,
                marketId = update.marketId,
                marketTitle = update.marketTitle,
                imageUrl = update.imageUrl,
                option = update.option,
                confirmedQty = update.confirmedQty,
                confirmedAmount = update.confirmedAmount,
                potentialPayout = update.potentialPayout,
                realizedPnl = update.realizedPnl,
                predictionOrderBook = orderBook,
                status = update.status,
                openedAt = update.openedAt,
                closedAt = update.closedAt,
                expiredAt = update.expiredAt,
            )
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
