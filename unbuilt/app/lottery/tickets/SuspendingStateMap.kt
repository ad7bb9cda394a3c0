/*
 * Suspends while it hands a StateMapStep built from pendingFunction to the state updater obtained
 * from the store.
 */
package app.lottery.tickets

import app.model.Async
import org.orbitmvi.orbit.Container as StateStore
import raltaro.TicketState

internal suspend fun SuspendingStateMap(
  store: StateStore,
  pendingFunction: (Async.Success<TicketState>) -> Async<TicketState>?,
) {
  val callback = store.stateUpdater() as suspend (Any?) -> Any?
  callback(StateMapStep(pendingFunction))
}
