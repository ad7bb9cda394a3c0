/*
 * Holds the screen's raw data: the prediction events' loading state and current probabilities,
 * keyed by string.
 */
package app.predictions.nonauth

import app.model.LoadingState
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.PredictionMarket

data class JalbeRiaState(
  val predictionEventsLoadingState: LoadingState<List<PredictionEvent>>,
  val actualProbabilities: Map<String, PredictionMarket.Probabilities>,
)
