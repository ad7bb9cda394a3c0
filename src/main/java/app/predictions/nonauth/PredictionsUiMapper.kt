/*
 * Turns screen state into UI state by handing list building to the event mapper, and formats times
 * through the timer formatter.
 */
package app.predictions.nonauth

import app.compose.ext.Identifiable
import app.datetime.TimerFormatter
import app.predictions.PredictionEventMapper
import dev.zacsweers.metro.Inject

class PredictionsUiMapper @Inject constructor(
  private val timerFormatter: TimerFormatter,
  private val predictionEventListItemsMapper: PredictionEventMapper,
) {

  /**
   * Passes both state fields on unchanged, so loading and probability handling happen inside the
   * event mapper.
   */
  private fun toListItems(state: JalbeRiaState): List<Identifiable> =
    predictionEventListItemsMapper.toListItems(
      state.predictionEventsLoadingState,
      state.actualProbabilities,
    )

  fun formatTime(timeMs: Long): String {
    return timerFormatter.format(timeMs)
  }

  fun toUiState(state: JalbeRiaState) =
    JalbeRiaUiState(listItems = toListItems(state))
}
