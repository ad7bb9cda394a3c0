package app.predictions.active

import app.paging.PagedStore
import app.predictions.PredictionRepository
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionPositionUpdatedEventData
import kotlinx.coroutines.flow.Flow

/**
 * The user's active prediction markets with their positions, loaded page by page from the
 * predictions API and kept current by the socket's position updates. One entry per market id.
 */
class ActiveObmeRaRepository(private val predictionRepository: PredictionRepository) {

    private val store = PagedStore<String, ObmeRa.PredictionMarketWithPositions>(keySelector = { it.marketId })

    fun getMarketsFlow(): Flow<List<ObmeRa.PredictionMarketWithPositions>> = store.itemsFlow

    fun getMarkets(): List<ObmeRa.PredictionMarketWithPositions> = store.items

    /** True once the last page has arrived, so the pagination asks for no further page. */
    fun hasMarkets(): Boolean = store.isEndReached

    fun resetPredictionActiveMarkets() {
        store.reset()
    }

    /** Loads the page after the last one received; the first call after a reset loads the first page. */
    suspend fun refreshMarkets() {
        store.addPage(predictionRepository.fetchMarkets(store.cursor, PAGE_SIZE))
    }

    fun putMarket(market: ObmeRa.PredictionMarketWithPositions) {
        store.upsertItem(market)
    }

    /**
     * Puts the updated position into its market, replacing the one with the same id. A market not
     * held yet is created from the event's data. Without any order book for the position (none held
     * and none in the event's market) the update is dropped.
     */
    fun onPositionUpdated(
        update: PredictionPositionUpdatedEventData,
        event: PredictionEventData?,
        market: PredictionEventData.MarketData?,
    ) {
        val current = store.items.find { it.marketId == update.marketId }
        val orderBook = current?.positions?.find { it.positionId == update.positionId }?.predictionOrderBook
            ?: market?.predictionOrderBook
            ?: current?.positions?.firstOrNull()?.predictionOrderBook
            ?: return
        val position = ObmeRa.PredictionPosition(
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
        val marketWithPositions = current ?: ObmeRa.PredictionMarketWithPositions(
            marketId = update.marketId,
            marketTitle = update.marketTitle,
            eventId = update.eventId,
            eventTitle = update.eventTitle,
            opensAt = event?.opensAt,
            closesAt = event?.closesAt,
            positions = emptyList(),
        )
        store.upsertItem(
            marketWithPositions.copy(
                positions = marketWithPositions.positions.filter { it.positionId != update.positionId } + position
            )
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
