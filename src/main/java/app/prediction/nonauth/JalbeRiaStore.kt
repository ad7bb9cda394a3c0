/*
 * Holds prediction state for the non-auth flow as read-only StateFlows, each backed by a private
 * MutableStateFlow: the event list, a prediction config, probabilities keyed by string, a selected
 * event id and a selected time frame. Each flow also has a property delegated to it through
 * observableDefault, with a private or privately set setter. fetchPredictionEvents suspends on the
 * repository and stores its result as the event list.
 */
package app.prediction.nonauth

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.candles.TimeFrame
import app.flow2.observableDefault
import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.PredictionConfig
import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.PredictionMarket

class JalbeRiaStore(
    private val jalbeRiaLoader: PredictionEventRepository,
    private val serverTimeProvider: ServerTimeProvider,
) {

    /**
     * Starts as null until fetchPredictionEvents stores a result.
     */
    private val _predictionEvents: MutableStateFlow<List<PredictionEventData>?> = MutableStateFlow(null)
    val predictionEventsFlow: StateFlow<List<PredictionEventData>?> = _predictionEvents

    var predictionEventsData: List<PredictionEventData>? by _predictionEvents.observableDefault()
        private set

    private val predictionConfigState: MutableStateFlow<PredictionConfig?> = MutableStateFlow(null)
    val predictionConfigFlow: StateFlow<PredictionConfig?> = predictionConfigState
    private var predictionConfig: PredictionConfig? by predictionConfigState.observableDefault()

    /**
     * Starts as an empty map rather than null, unlike the events and config.
     */
    private val _actualProbabilities = MutableStateFlow<Map<String, PredictionMarket.Probabilities>>(emptyMap())
    val actualProbabilitiesFlow: StateFlow<Map<String, PredictionMarket.Probabilities>> = _actualProbabilities
    var actualProbabilities: Map<String, PredictionMarket.Probabilities> by _actualProbabilities.observableDefault()
        private set

    private val selectedEventIdState: MutableStateFlow<String?> = MutableStateFlow(null)
    val selectedEventIdFlow: StateFlow<String?> = selectedEventIdState
    private var selectedEventId: String? by selectedEventIdState.observableDefault()

    /**
     * Starts at FIVE_SECONDS rather than null, so the flow always holds a frame.
     */
    private val selectedTimeFrameState: MutableStateFlow<TimeFrame> = MutableStateFlow(TimeFrame.FIVE_SECONDS)
    val selectedTimeFrameFlow: StateFlow<TimeFrame> = selectedTimeFrameState
    private var selectedTimeFrame: TimeFrame by selectedTimeFrameState.observableDefault()

    /**
     * If fetchPredictions throws, the exception propagates and the stored events stay as they
     * were.
     */
    suspend fun fetchPredictionEvents() {
        val events = jalbeRiaLoader.fetchPredictions()
        predictionEventsData = events
    }
}
