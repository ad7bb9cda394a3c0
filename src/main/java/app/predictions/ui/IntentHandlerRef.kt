/*
 * Forwards each PredictionEvent to the view model's onEvent, so the view model's handler can be
 * passed as an ordinary (PredictionEvent) -> Unit callback.
 */
package app.predictions.ui

import app.predictions2.DetailedActivePredictionViewModel
import app.prediction.state2.PredictionEvent

internal class IntentHandlerRef(
  private val receiver: DetailedActivePredictionViewModel
) : Function1<PredictionEvent, Unit> {
  override fun invoke(p1: PredictionEvent) {
    receiver.onEvent(p1)
  }
}
