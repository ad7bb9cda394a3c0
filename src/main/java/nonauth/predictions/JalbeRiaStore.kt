/*
 * Adapts the prediction repository into open prediction events, sorted and filtered by
 * toSortedOpenPredictionEvents, and passes its probability flow and current probability map
 * straight through. The event flow drops null emissions, maps each list through a private Flow
 * wrapper, then suppresses consecutive equal results. fetchOpenEvents suspends on the repository
 * fetch before reading the stored data.
 */
package nonauth.predictions

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.PredictionMarket
import com.lorremex.trading.data.types.toSortedOpenPredictionEvents
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.prediction.nonauth.JalbeRiaStore as NonAuthPredictionsRepository

class JalbeRiaStore @Inject constructor(
    private val jalbeRiaRepository: NonAuthPredictionsRepository,
) {
    // Public API
    val openEventsFlow: Flow<List<PredictionEvent>> =
        SortedOpenEventsFlow(
            jalbeRiaRepository.predictionEventsFlow
                .filterNotNull()
        )
            .distinctUntilChanged()
    val probabilitiesFlow: Flow<Map<String, PredictionMarket.Probabilities>> =
        jalbeRiaRepository.actualProbabilitiesFlow
    val actualProbabilities: Map<String, PredictionMarket.Probabilities>
        get() = jalbeRiaRepository.actualProbabilities

    /**
     * Reads predictionEventsData only after the fetch has returned.
     */
    suspend fun fetchOpenEvents(): List<PredictionEvent> {
        jalbeRiaRepository.fetchPredictionEvents()

        // A null predictionEventsData is treated as no events.
        return jalbeRiaRepository.predictionEventsData.orEmpty().toSortedOpenPredictionEvents()
    }

    /**
     * Maps each upstream list as it arrives; every collect call starts its own collection of the
     * upstream flow.
     */
    private class SortedOpenEventsFlow(private val flow: Flow<List<PredictionEventData>>) : Flow<List<PredictionEvent>> {
        override suspend fun collect(collector: FlowCollector<List<PredictionEvent>>) {
            flow.collect { events ->
                collector.emit(events.toSortedOpenPredictionEvents())
            }
        }
    }
}
