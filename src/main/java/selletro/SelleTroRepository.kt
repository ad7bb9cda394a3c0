/*
 * Keeps a paged collection of prediction markets with their positions and keeps it current from
 * position update events. refreshMarkets loads the next page of 10 markets, starting from the
 * store's cursor, and adds it to the store. onPositionUpdated finds the cached market whose
 * marketId matches the event and then removes the position, replaces or appends it, or builds a
 * whole new market. The store is keyed by marketId, and clear resets it.
 */
package selletro

import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.PredictionEventData.MarketData
import com.lorremex.trading.data.types.ObmeRa.PredictionMarketWithPositions
import com.lorremex.trading.data.websockets.phoenix.response.PredictionPositionUpdatedEventData
import app.paging.PagedStore
import app.predictions.PredictionRepository
import app.predictions.active.PredictionPositionUpdatedMapper

class SelleTroRepository(
    private val predictionsLoader: PredictionRepository,
    private val predictionPositionUpdatedMapper: PredictionPositionUpdatedMapper
) {
    /**
     * The property reference makes marketId the key for every item handed to the store.
     */
    private val marketCache = PagedStore(PredictionMarketWithPositions::marketId)

    val marketsFlow = marketCache.itemsFlow

    val isEndReached
        get() = marketCache.isEndReached

    fun putMarket(market: PredictionMarketWithPositions) {
        marketCache.addItem(market)
    }

    suspend fun refreshMarkets() {
        // The cursor is read before the fetch, so each call continues from where the last loaded
        // page ended.
        val cursor = marketCache.cursor
        val items = predictionsLoader.fetchMarkets(nextCursor = cursor, limit = FETCH_PER_PAGE)
        marketCache.addPage(items)
    }

    fun onPositionUpdated(
        positionUpdatedData: PredictionPositionUpdatedEventData,
        eventData: PredictionEventData?,
        marketData: MarketData?
    ) {
        val markets = getMarkets()
        val market = markets.firstOrNull { it.marketId == positionUpdatedData.marketId }

        when {
            // Status is matched as an exact string. Any status other than "CLOSED" or "OPEN", such
            // as "closed", falls through every branch and is ignored.
            market != null && positionUpdatedData.status == "CLOSED" -> {
                removePosition(market, positionUpdatedData.positionId)
            }

            market != null && positionUpdatedData.status == "OPEN" -> {
                updateOpenPosition(market, positionUpdatedData, eventData, marketData)
            }

            // This branch is reached only when no cached market matched. Without both eventData
            // and marketData, the update is dropped.
            positionUpdatedData.status == "OPEN" && eventData != null && marketData != null -> {
                addNewMarket(positionUpdatedData, eventData, marketData)
            }
        }
    }

    fun getMarkets(): List<PredictionMarketWithPositions> {
        return marketCache.items
    }

    private fun updateOpenPosition(
        market: PredictionMarketWithPositions,
        positionUpdatedData: PredictionPositionUpdatedEventData,
        eventData: PredictionEventData?,
        marketData: MarketData?
    ) {
        // Whether a position with this id already exists decides below between replacing it and
        // appending it.
        val existingPosition = market.positions.firstOrNull {
            it.positionId == positionUpdatedData.positionId
        }

        // A new position borrows the order book of the market's first position
        val orderBook = existingPosition?.predictionOrderBook
            ?: market.positions.firstOrNull()?.predictionOrderBook

        val newPosition = predictionPositionUpdatedMapper.map(
            positionUpdatedData,
            eventData,
            marketData,
            orderBook
        )

        // If the mapper returns null, the cached market is left untouched.
        if (newPosition != null) {
            val updatedPositions = if (existingPosition != null) {
                // Replacing in place keeps the order of the other positions.
                market.positions.map { pos ->
                    if (pos.positionId == newPosition.positionId) newPosition else pos
                }
            } else {
                market.positions + newPosition
            }
            marketCache.addItem(market.copy(positions = updatedPositions))
        }
    }

    private fun removePosition(
        market: PredictionMarketWithPositions,
        positionId: String
    ) {
        // An unknown positionId leaves the list unchanged, but the copy is still written back. A
        // market whose last position closes stays in the cache with an empty list.
        val updatedPositions = market.positions.filter { it.positionId != positionId }
        marketCache.addItem(market.copy(positions = updatedPositions))
    }

    private fun addNewMarket(
        positionUpdatedData: PredictionPositionUpdatedEventData,
        eventData: PredictionEventData,
        marketData: MarketData
    ) {
        // No order book is passed, because an uncached market has no position to borrow one from.
        val newPosition = predictionPositionUpdatedMapper.map(
            positionUpdatedData,
            eventData,
            marketData,
            orderBook = null
        )

        if (newPosition != null) {
            // Titles come from the market and event data first, falling back to the titles carried
            // by the event.
            val newMarket = PredictionMarketWithPositions(
                marketId = positionUpdatedData.marketId,
                marketTitle = marketData.title ?: positionUpdatedData.marketTitle,
                eventId = positionUpdatedData.eventId,
                eventTitle = eventData.title ?: positionUpdatedData.eventTitle,
                opensAt = eventData.opensAt,
                closesAt = eventData.closesAt,
                positions = listOf(newPosition)
            )
            marketCache.upsertItem(newMarket)
        }
    }

    fun clear() {
        marketCache.reset()
    }

    companion object {
        private const val FETCH_PER_PAGE = 10
    }
}
