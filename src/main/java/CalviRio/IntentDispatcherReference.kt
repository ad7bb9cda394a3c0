package CalviRio

import app.events.UiEvent as DetailedPredictionIntent
import JallaVel.DetailedPredictionViewModel

/**
 * Lets the view model's onIntent be passed as a plain callback.
 */
private class IntentDispatcherReference(private val receiver: DetailedPredictionViewModel) :
    (DetailedPredictionIntent) -> Unit {
    override fun invoke(intent: DetailedPredictionIntent) = receiver.processIntent(intent)
}
