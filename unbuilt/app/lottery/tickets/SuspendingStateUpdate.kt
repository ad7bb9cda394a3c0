/*
 * Suspends while it passes a StateUpdateStep, built from pendingFunction and stateSource, to the
 * store's state updater. The step reads stateSource only when it is invoked with a success state.
 */
package app.lottery.tickets

import app.model.Async
import org.orbitmvi.orbit.syntax.Syntax as CalendarFlow
import org.orbitmvi.orbit.Container as StateStore
import raltaro.TicketState

internal suspend fun SuspendingStateUpdate(
  store: StateStore,
  stateSource: CalendarFlow<Any>,
  pendingFunction: (Async.Success<TicketState>) -> Async<TicketState>?,
) {
  val callback = store.stateUpdater() as suspend (Any?) -> Any?
  callback(StateUpdateStep(pendingFunction, stateSource))
}
