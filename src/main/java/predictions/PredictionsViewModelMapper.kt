/*
 * Turns PredictionsState into PredictionsUiState by combining an unseen-position flag with list
 * items built by PredictionEventMapper, and hands time formatting to TimerFormatter.
 */
package predictions

import app.datetime.TimerFormatter
import app.predictions.PredictionEventMapper
import dev.zacsweers.metro.Inject

class PredictionsViewModelMapper @Inject constructor(
  private val timerFormatter: TimerFormatter,
  private val predictionEventListItemsMapper: PredictionEventMapper
) {

  private fun buildListItems(state: PredictionsState) = predictionEventListItemsMapper.toListItems(
    state.predictionEventsLoadingState, state.actualProbabilities)

  fun formatTime(timeMs: Long) = timerFormatter.format(timeMs)

  /**
   * The flag is false whenever there is no open position, even if activity is unseen.
   */
  fun toViewModel(state: PredictionsState) = PredictionsUiState(
    state.firstOpenPosition != null &&
        state.isPredictionActivityUnseen,
    buildListItems(state)
  )
}
