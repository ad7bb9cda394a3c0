/*
 * Immutable snapshot of the predictions screen inputs, which PredictionsViewModelMapper reads to
 * build the UI state.
 */
package predictions

import app.model.LoadingState
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.PredictionMarket
import com.lorremex.trading.data.types.ObmeRa

/**
 * actualProbabilities is passed unchanged, together with the events loading state, to the list
 * mapper.
 */
data class PredictionsState(
  val firstOpenPosition: ObmeRa.PredictionPosition?,
  val isPredictionActivityUnseen: Boolean,
  val predictionEventsLoadingState: LoadingState<List<PredictionEvent>>,
  val actualProbabilities: Map<String, PredictionMarket.Probabilities>,
)
