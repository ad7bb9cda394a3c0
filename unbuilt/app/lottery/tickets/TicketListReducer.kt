/*
 * Returns a copy of the current success state whose TicketState data has isLoading set to false.
 * Every other field of both the state and the data is copied unchanged.
 */
package app.lottery.tickets

import app.model.Async
import org.orbitmvi.orbit.IntentContext as ReduceScope
import raltaro.TicketState
import util.Box

internal class TicketListReducer : (ReduceScope<Async.Success<TicketState>>) -> Async<TicketState> {
  override fun invoke(reduce: ReduceScope<Async.Success<TicketState>>): Async<TicketState> = reduce.state().copy(
      data = Box(reduce.state().data).value.copy(isLoading = false),
  )
}
