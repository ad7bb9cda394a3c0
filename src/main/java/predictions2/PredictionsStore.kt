/*
 * Wraps a PredictionEventsStore and exposes its prediction data as flows and direct reads. Raw
 * event lists from the repository have nulls dropped, are mapped through
 * toSortedOpenPredictionEvents by the SortedOpenEventsFlow/Collector pair, and are deduplicated.
 * containsEventFlow then reduces that stream to a per-event Boolean. The suspending load refreshes
 * the repository before reading its snapshot, while the plain getters read whatever the repository
 * currently holds.
 */
package predictions2

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import app.candles.TimeFrame
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.PredictionMarket
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.types.toSortedOpenPredictionEvents
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.predictions.PredictionEventsStore

/**
 * Holds no state of its own, so every value reflects the repository's state at the time it is read
 * or collected.
 */
class PredictionsStore(
    private val predictionsRepository: PredictionEventsStore,
) {
    // Maps each emitted list of raw events to its sorted open events.
    class SortedOpenEventsFlow(
        private val source: Flow<List<PredictionEventData>>,
    ) : Flow<List<PredictionEvent>> {
        override suspend fun collect(collector: FlowCollector<List<PredictionEvent>>) {
            // Each collect starts a new collection of the source, so every collector gets its own
            // upstream subscription.
            source.collect(SortedOpenEventsCollector(collector))
        }
    }

    class SortedOpenEventsCollector(
        private val collector: FlowCollector<List<PredictionEvent>>,
    ) : FlowCollector<List<PredictionEventData>> {
        override suspend fun emit(value: List<PredictionEventData>) {
            // Emission suspends until the downstream collector has consumed the mapped list.
            collector.emit(value.toSortedOpenPredictionEvents())
        }
    }

    // Emits whether an event with the given id is present in each emitted list.
    class EventExistsFlow(
        private val source: Flow<List<PredictionEvent>>,
        private val eventId: String,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(EventExistsCollector(collector, eventId))
        }
    }

    class EventExistsCollector(
        private val collector: FlowCollector<Boolean>,
        private val eventId: String,
    ) : FlowCollector<List<PredictionEvent>> {
        override suspend fun emit(value: List<PredictionEvent>) {
            // An empty list always yields false.
            collector.emit(value.any { it.eventId == eventId })
        }
    }

    /**
     * filterNotNull runs before mapping, so null emissions are skipped rather than turned into
     * empty lists. distinctUntilChanged drops a list equal to the previous one.
     */
    val eventsFlow: Flow<List<PredictionEvent>> = predictionsRepository.eventsFlow.run {
        SortedOpenEventsFlow(filterNotNull()).distinctUntilChanged()
    }

    val hasEventsFlow: Flow<Boolean> = predictionsRepository.unseenFlow

    val probabilitiesFlow: Flow<Map<String, PredictionMarket.Probabilities>> = predictionsRepository.probabilitiesFlow

    /**
     * Null positions are skipped, unlike getPosition, which can return null.
     */
    val positionFlow: Flow<ObmeRa.PredictionPosition> = predictionsRepository.firstPositionFlow.filterNotNull()

    fun hasCachedEvents(): Boolean {
        return predictionsRepository.isPredictionActivityUnseen
    }

    suspend fun loadSortedOpenEvents(): List<PredictionEvent> {
        // The refresh must finish first so the snapshot read below includes its result; null data
        // becomes an empty list.
        predictionsRepository.refreshEvents()
        return predictionsRepository.predictionEventsData
            .orEmpty()
            .toSortedOpenPredictionEvents()
    }

    fun sortedOpenEvents(): List<PredictionEvent> {
        // No refresh happens here, and a null snapshot yields an empty list.
        return predictionsRepository.predictionEventsData
            .orEmpty()
            .toSortedOpenPredictionEvents()
    }

    fun markPredictionActivitySeen() {
        predictionsRepository.markPredictionActivitySeen()
    }

    suspend fun fetchEvents() {
        predictionsRepository.refreshEvents()
    }

    fun containsEventFlow(eventId: String): Flow<Boolean> {
        // Built on eventsFlow, so only events that pass toSortedOpenPredictionEvents count.
        // Consecutive duplicates are dropped, so true, true, false is emitted as true, false.
        return EventExistsFlow(eventsFlow, eventId).distinctUntilChanged()
    }

    suspend fun loadProbabilityHistory(
        eventId: String,
        dateFrom: Date,
        timeFrame: TimeFrame,
    ): List<PredictionEventData.MarketData.Probabilities> =
        predictionsRepository.fetchActualProbabilities(
            eventId = eventId,
            dateFrom = dateFrom,
            timeFrame = timeFrame,
        )

    fun getPosition(): ObmeRa.PredictionPosition? = predictionsRepository.firstOpenPosition

    fun getActualProbabilities(): Map<String, PredictionMarket.Probabilities> = predictionsRepository.actualProbabilities
}
