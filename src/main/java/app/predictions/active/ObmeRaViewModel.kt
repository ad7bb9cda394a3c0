/*
 * Combines the repository's stream of active markets with the store's stream of prediction events,
 * keeps only markets that appear in the loaded events and still hold open positions, and passes
 * that list to a PaginationController whose paging flow is exposed as marketsStateFlow. Null event
 * emissions are dropped, so nothing is combined until events exist. Reset and refresh both go
 * through the same controller.
 */
package app.predictions.active

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import app.paging.PaginatedListState
import app.paging.PaginationController
import app.predictions.PredictionEventsStore
import selletro.SelleTroRepository
import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.types.PredictionOrderBook
import com.lorremex.trading.data.types.filterOpenPositions
import com.lorremex.trading.data.types.hasOpenPositions
import com.lorremex.trading.data.types.updateOrderBooks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ObmeRaViewModel(
    private val activeObmeRaRepository: SelleTroRepository,
    private val predictionsRepository: PredictionEventsStore,
) {

    /**
     * combine emits only after both sources have emitted once, then recomputes on each new value
     * from either; distinctUntilChanged skips a result equal to the previous list.
     */
    val combinedMarkets: Flow<List<ObmeRa.PredictionMarketWithPositions>> =
        combine(
            activeObmeRaRepository.marketsFlow,
            predictionsRepository.eventsFlow.filterNotNull(),
            ::filterMarkets
        ).distinctUntilChanged()
    /**
     * The end flag is passed as a lambda, so the controller reads the repository's current value
     * each time it calls it rather than one captured at construction.
     */
    private val paginationController = PaginationController(
        combinedMarkets,
        { activeObmeRaRepository.isEndReached },
        activeObmeRaRepository::clear
    )

    val marketsStateFlow: Flow<PaginatedListState<ObmeRa.PredictionMarketWithPositions>> =
        paginationController.pagingFlow

    // Keeps the active markets of the loaded events that still have open positions,
    // with their order books replaced by the events' ones.
    private fun filterMarkets(
        activeMarkets: List<ObmeRa.PredictionMarketWithPositions>,
        eventsData: List<PredictionEventData>
    ): List<ObmeRa.PredictionMarketWithPositions> {
        val marketIds = eventsData
            .flatMap { it.marketsData }
            .map { it.marketId }
            .toSet()

        // Markets without an order book are left out of this map; if two markets share an id,
        // toMap keeps the last one.
        val orderBookPairs = eventsData
            .flatMap { it.marketsData }
            .mapNotNull { it.toOrderBookPair() }
            .toMap()

        // A market missing from the events is dropped even if it has positions, and a market with
        // no open positions is dropped before any order book is applied.
        return activeMarkets
            .filter { it.marketId in marketIds }
            .filter { it.hasOpenPositions() }
            .map { it.filterOpenPositions() }
            .map { it.updateOrderBooks(orderBookPairs) }
    }

    private fun PredictionEventData.MarketData.toOrderBookPair(): Pair<String, PredictionOrderBook>? {
        return predictionOrderBook?.let { marketId to it }
    }

    fun getFilteredMarkets(): List<ObmeRa.PredictionMarketWithPositions> {
        val activeMarkets = activeObmeRaRepository.getMarkets()
        // A null events result is treated as empty, so the snapshot is then an empty list.
        val eventsData = predictionsRepository.getEvents()
        return filterMarkets(
            activeMarkets,
            eventsData ?: emptyList()
        )
    }

    fun resetPagination() {
        paginationController.reset()
    }

    suspend fun refresh() {
        paginationController.loadPage {
            activeObmeRaRepository.refreshMarkets()
        }
    }

    fun stopSharing() {
        paginationController.retry()
    }
}
