/*
 * Wraps the view model's processIntent as a (UiEvent) -> Unit function, forwarding each event
 * directly.
 */
package CalviRio

import app.events.UiEvent
import JallaVel.DetailedPredictionViewModel

private class IntentDispatcherReference(private val receiver: DetailedPredictionViewModel) :
    (UiEvent) -> Unit {
    override fun invoke(intent: UiEvent) = receiver.processIntent(intent)
}
