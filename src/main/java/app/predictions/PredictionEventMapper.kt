/*
 * Turns a loading state of prediction events into a flat list of display items, and builds partial
 * event data from websocket payloads. toListItems picks items by state, addEventItems appends one
 * card per event, and toEventItem builds each card from at most four rows made by toMarketRow.
 * toMarketRow looks up live probabilities by event id and leaves the percent math to
 * PredictionMarketMapper. The from* and toEventData methods are independent of the list path and
 * fill only the fields their input carries, passing null for the rest.
 */
package app.predictions

import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.PredictionEventData.MarketData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionEventCreatedData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketCreatedData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketStatusChangedData
import app.compose.ext.Identifiable
import app.error.ErrorListItem
import app.model.LoadingState
import app.text.fromString
import app.ui.components.LoadingItem
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.PredictionMarket
import dev.zacsweers.metro.Inject
import predictions.ui.PredictionEventCardVO as PredictionEventCard
import predictions.ui.PredictionMarketRowVO

/**
 * Transforms a [LoadingState] of [PredictionEvent]s into list items.
 */
@Inject
class PredictionEventMapper(
    private val predictionIconMapper: WebImageResolver,
) {

    /**
     * @param predictionEventsLoadingState List of events to transform: success, loading or failed.
     * @param actualProbabilities Map from event id -> PredictionMarket.Probabilities.
     * @return List of [Identifiable] items to display.
     */
    fun toListItems(
        predictionEventsLoadingState: LoadingState<List<PredictionEvent>>,
        actualProbabilities: Map<String, PredictionMarket.Probabilities>,
    ): List<Identifiable> {
        // buildList's mutable receiver is passed to addEventItems as this; the finished list is
        // returned read-only.
        val items = buildList<Identifiable> {
            // An Error state adds only one ErrorListItem, even if events were loaded earlier.
            when (predictionEventsLoadingState) {
                // Shows the already loaded events while loading, otherwise a loading item
                is LoadingState.Loading -> predictionEventsLoadingState.data?.let { staleEvents ->
                    addEventItems(this, staleEvents, actualProbabilities)
                } ?: add(LoadingItem())
                is LoadingState.Error -> add(ErrorListItem())
                is LoadingState.Success -> {
                    // An empty success list gives an empty result, with no placeholder item.
                    addEventItems(this, predictionEventsLoadingState.data, actualProbabilities)
                }
            }
        }
        return items
    }

    /**
     * Appends to the caller's list in input order, one card per event.
     */
    private fun addEventItems(
        items: MutableList<Identifiable>,
        predictionEvents: List<PredictionEvent>,
        actualProbabilities: Map<String, PredictionMarket.Probabilities>,
    ) {
        predictionEvents.forEach { predictionEvent ->
            items.add(toEventItem(predictionEvent, actualProbabilities))
        }
    }

    /**
     * Builds a [PredictionEventCard] for an event, showing at most [DEPTH_LIMIT] markets and the
     * total market count when there are more.
     */
    private fun toEventItem(
        event: PredictionEvent,
        actualProbabilities: Map<String, PredictionMarket.Probabilities>,
    ): PredictionEventCard {
        // With 6 markets the card gets the first 4 rows and marketsCount 6; with exactly 4
        // markets, marketsCount is null because 4 is not greater than DEPTH_LIMIT.
        return PredictionEventCard(
            id = event.eventId,
            iconData = predictionIconMapper.resolve(event.imageUrl),
            title = event.title.fromString(),
            endTimeMs = event.closesAt.time,
            marketRows = event.markets.take(DEPTH_LIMIT)
                .map { market ->
                    toMarketRow(market, actualProbabilities,  event.eventId)
                },
                marketsCount = event.markets.size.takeIf { it > DEPTH_LIMIT }
            )
    }

    /**
     * Builds a row for a market, using the event's actual probabilities when available.
     */
    private fun toMarketRow(
        market: PredictionMarket,
        actualProbabilities: Map<String, PredictionMarket.Probabilities>,
        eventId: String): PredictionMarketRowVO {
        // The map is keyed by event id, then matched by market id inside it. If nothing matches,
        // market.probability is used, then 0. For example, 0.42 becomes 42, and the result is
        // clamped to 0..100.
        return PredictionMarketRowVO(
            id    = market.marketId,
            title       =  market.title.fromString(),
            probabilityPercent =  PredictionMarketMapper.toProbabilityPercent(actualProbabilities[eventId], market.marketId, market.probability)
        )
    }

    companion object {
        /** Maximum number of markets shown in an event card. */
        private const val DEPTH_LIMIT = 4
    }

    fun fromMarketCreated(data: PredictionMarketCreatedData): MarketData {
        // Only the id and title come from the payload; the three other market fields are null.
        return MarketData(data.marketId, null, data.title, null, null)
    }

    fun fromMarketStatusChanged(data: PredictionMarketStatusChangedData): MarketData {
        // Builds the same shape as a created market, so the status-change payload contributes only
        // its id and title.
        return MarketData(data.marketId, null, data.title, null, null)
    }

    fun fromEventCreated(data: PredictionEventCreatedData): PredictionEventData {
        // Status uses data.status when it is non-null and otherwise newStatus. A null markets list
        // gives no markets, and each market id becomes a MarketData with only the id set.
        return PredictionEventData(
            eventId = data.eventId,
            title = data.title,
            imageUrl = data.imageUrl,
            status = data.status ?: data.newStatus,
            opensAt = data.opensAt,
            closesAt = data.closesAt,
            contractPrice = data.contractPrice,
            marketsData = data.markets.orEmpty().map { marketId -> MarketData(marketId, null, null, null, null) },
        )
    }

    fun toEventData(eventId: String, market: MarketData): PredictionEventData {
        // Wraps one market in an event that has only its id set. The arguments are positional, so
        // their order must follow the PredictionEventData constructor.
        return PredictionEventData(eventId, null, null, null, null, null, null, listOf(market))
    }
}
