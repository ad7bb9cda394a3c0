/*
 * Keeps prediction events, config, live probabilities, open positions and an unseen-activity flag
 * in memory, each held in a MutableStateFlow that is exposed read-only and paired with a property
 * delegated through observableDefault. Suspend methods load data from PredictionRepository. The
 * other methods apply incremental changes by building a new list or map and assigning it back to
 * the property. The events list stays null until refreshEvents or an upsert assigns it. The config
 * is fetched once and then reused.
 */
package app.predictions

import app.candles.TimeFrame
import app.datetime.DateUtils2
import app.flow2.observableDefault
import com.lorremex.trading.data.types.PredictionConfig
import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.PredictionMarket
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.websockets.phoenix.response.PredictionPositionUpdatedEventData
import dev.zacsweers.metro.internal.Factory
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import dev.zacsweers.metro.Provider

class PredictionEventsStore internal constructor(private val predictionsLoader: PredictionRepository) {

    private val mutableEvents = MutableStateFlow<List<PredictionEventData>?>(null)
    val eventsFlow: StateFlow<List<PredictionEventData>?> = mutableEvents
    /**
     * Null means no events have been assigned yet; in that case updateEventStatus, removeEvent,
     * updateMarketData and removeMarket leave it null, because they map or filter through the safe
     * call.
     */
    var predictionEventsData by mutableEvents.observableDefault()
        private set
    fun getEvents(): List<PredictionEventData>? = predictionEventsData

    private val mutableConfig = MutableStateFlow<PredictionConfig?>(null)
    val configFlow: StateFlow<PredictionConfig?> = mutableConfig
    var predictionConfig by mutableConfig.observableDefault()
        private set

    /**
     * Keyed by event id, holding one probability snapshot per event.
     */
    private val mutableProbabilities = MutableStateFlow<Map<String, PredictionMarket.Probabilities>>(emptyMap())
    val probabilitiesFlow: StateFlow<Map<String, PredictionMarket.Probabilities>> = mutableProbabilities
    var actualProbabilities by mutableProbabilities.observableDefault()
        private set

    private val mutablePositions = MutableStateFlow<Map<String, PredictionPositionUpdatedEventData>>(emptyMap())
    private val positionsFlow: StateFlow<Map<String, PredictionPositionUpdatedEventData>> = mutablePositions
    private var openPositions by mutablePositions.observableDefault()

    private val mutableFirstPosition = MutableStateFlow<ObmeRa.PredictionPosition?>(null)
    val firstPositionFlow: StateFlow<ObmeRa.PredictionPosition?> = mutableFirstPosition
    var firstOpenPosition by mutableFirstPosition.observableDefault()
        private set

    /**
     * Starts as true, so activity counts as unseen until markPredictionActivitySeen sets it to
     * false.
     */
    private val mutableUnseen = MutableStateFlow(true)
    val unseenFlow: StateFlow<Boolean> = mutableUnseen
    var isPredictionActivityUnseen by mutableUnseen.observableDefault()
        private set

    fun markPredictionActivitySeen() {
        isPredictionActivityUnseen = false
    }

    suspend fun refreshEvents() {
        predictionEventsData = predictionsLoader.fetchEvents()
    }

    suspend fun fetchActualProbabilities(
        eventId: String,
        dateFrom: Date,
        timeFrame: TimeFrame
    ): List<PredictionEventData.MarketData.Probabilities> {
        // The start date is sent as a UTC-formatted string, together with the time frame's candle
        // width in seconds.
        val fromStr = DateUtils2.utcFormat().format(dateFrom)
        return predictionsLoader.getMarketProbabilities(eventId, fromStr, timeFrame.getCandleWidthInSeconds())
    }

    fun updateEventStatus(eventId: String, status: String?) {
        predictionEventsData = predictionEventsData?.map { event ->
            if (event.eventId == eventId) {
                // A null status keeps the event's current status instead of clearing it.
                event.copy(status = status ?: event.status)
            } else {
                event
            }
        }
    }

    fun addProbabilities(eventId: String, timestamp: Date, probabilities: List<PredictionMarket.Probability>) {
        // Map plus replaces any earlier entry under the same eventId, so only the latest snapshot
        // per event is kept.
        actualProbabilities = actualProbabilities + (eventId to PredictionMarket.Probabilities(
            eventId,
            timestamp,
            probabilities
        ))
    }

    fun removeEvent(eventId: String) {
        predictionEventsData = predictionEventsData?.filter { event -> event.eventId != eventId }
        // The probability entry is removed even when the events list is null.
        actualProbabilities = actualProbabilities - eventId
    }

    suspend fun loadConfig(): PredictionConfig? {
        // Once a non-null config is stored, later calls return it without fetching; a null result
        // leaves the cache empty, so the next call fetches again.
        if (predictionConfig == null) {
            predictionConfig = predictionsLoader.fetchConfig()
        }
        return predictionConfig
    }

    // Replaces existing markets with incoming ones of the same id and appends the rest
    private fun mergeMarkets(
        existingMarkets: List<PredictionEventData.MarketData>,
        incomingMarkets: List<PredictionEventData.MarketData>
    ): List<PredictionEventData.MarketData> {
        // associateBy keeps the last incoming market for a duplicated id. Existing [A, B] with
        // incoming [B', C] gives [A, B', C], so replaced markets keep their position and new ones
        // go at the end.
        val incomingById = incomingMarkets.associateBy { market -> market.marketId }
        val mergedExisting = existingMarkets.map { market ->
            incomingById[market.marketId] ?: market
        }
        val existingIds = existingMarkets.map { market -> market.marketId }.toSet()
        val appendedMarkets = incomingMarkets.filter { market -> market.marketId !in existingIds }
        return mergedExisting + appendedMarkets
    }

    fun upsertEvent(event: PredictionEventData) {
        // A null events list is treated as empty, so the first upsert creates the list.
        val current = (predictionEventsData ?: emptyList()).toMutableList()
        val index = current.indexOfFirst { it.eventId == event.eventId }

        if (index >= 0) {
            val existing = current[index]
            // Every scalar field falls back to the stored value when the incoming one is null, so
            // a partial payload does not blank existing fields; markets are merged rather than
            // replaced.
            current[index] = existing.copy(
                title = event.title ?: existing.title,
                imageUrl = event.imageUrl ?: existing.imageUrl,
                status = event.status ?: existing.status,
                opensAt = event.opensAt ?: existing.opensAt,
                closesAt = event.closesAt ?: existing.closesAt,
                contractPrice = event.contractPrice ?: existing.contractPrice,
                marketsData = mergeMarkets(existing.marketsData, event.marketsData)
            )
        } else {
            // New event — add to the front of the list
            current.add(0, event)
        }

        predictionEventsData = current
    }

    fun upsertMarket(
        eventId: String,
        market: PredictionEventData.MarketData,
        eventStub: PredictionEventData
    ) {
        val current = (predictionEventsData ?: emptyList()).toMutableList()
        val index = current.indexOfFirst { it.eventId == eventId }

        if (index >= 0) {
            val existingEvent = current[index]
            current[index] = existingEvent.copy(
                marketsData = existingEvent.marketsData.filter { it.marketId != market.marketId } + market
            )
        } else {
            // The stub is inserted as given; the market argument is not added to it separately.
            current.add(0, eventStub)
        }

        predictionEventsData = current
    }

    fun updateMarketData(
        eventId: String,
        marketId: String,
        contractPrice: Long?,
        onUpdateMarketsData: (PredictionEventData.MarketData) -> PredictionEventData.MarketData
    ) {
        predictionEventsData = predictionEventsData?.map { event ->
            if (event.eventId != eventId) return@map event

            // A null, zero or negative price keeps the event's current price: 0 keeps the stored
            // value, while 150 replaces it.
            val updatedContractPrice = contractPrice
                ?.takeIf { it > 0 }
                ?: event.contractPrice

            // The price update applies to the event even when no market matches marketId.
            event.copy(
                contractPrice = updatedContractPrice,
                marketsData = event.marketsData.map { market ->
                    if (market.marketId != marketId) market else onUpdateMarketsData(market)
                }
            )
        }
    }

    fun removeMarket(eventId: String, marketId: String) {
        predictionEventsData = predictionEventsData?.map { event ->
            if (event.eventId == eventId) {
                event.copy(marketsData = event.marketsData.filter { market -> market.marketId != marketId })
            } else {
                event
            }
        }
    }

    suspend fun fetchFirstPosition() {
        // Only one position is requested, and firstOpenPosition becomes null when the response
        // holds none.
        val openPositions = predictionsLoader.fetchOpenPositions(null, 1)
        firstOpenPosition = openPositions.positions.firstOrNull()
    }

    /**
     * Each invoke call builds a new store from the repository that the provider returns at that
     * moment.
     */
    class StoreFactory private constructor(
        private val predictionsLoader: Provider<PredictionRepository>
    ) : Factory<PredictionEventsStore> {

        override fun invoke(): PredictionEventsStore = factory(predictionsLoader.invoke())

        companion object {
            @JvmStatic
            fun factory(predictionsLoader: PredictionRepository): PredictionEventsStore =
                PredictionEventsStore(predictionsLoader)

            @JvmStatic
            fun createFactory(
                predictionsLoader: Provider<PredictionRepository>
            ): Factory<PredictionEventsStore> {
                // The constructor is private, so instances come only from createFactory.
                return StoreFactory(predictionsLoader)
            }
        }
    }
}
