/*
 * Models user actions the predictions screen reports, as objects and classes carrying an id.
 */
package app.predictions.nonauth

sealed interface PredictionsClick {
  data object TryAgainClick : PredictionsClick
  data object InfoClick : PredictionsClick
  data object JoinClick : PredictionsClick
  data object Dismiss : PredictionsClick
  /**
   * Carries an event id, while the agree and disagree clicks carry a market id.
   */
  data class PredictionClick(val eventId: String) : PredictionsClick
  data class AgreeClick(val marketId: String) : PredictionsClick
  data class DisagreeClick(val marketId: String) : PredictionsClick
}
