/*
 * Applies pendingFunction only to an Async.Success state. Any other state passes through
 * unchanged, and a null result from pendingFunction keeps the original success state.
 */
package app.lottery.tickets

import app.model.Async
import raltaro.TicketState

internal class StateMapStep(
  private val pendingFunction: (Async.Success<TicketState>) -> Async<TicketState>?,
) : (Any) -> Any {
  override fun invoke(state: Any): Any {
    if (state !is Async.Success<*>) {
      return state
    }
    val successState = state as Async.Success<TicketState>
    val newState = pendingFunction(successState)
    return if (newState != null) {
      newState
    } else {
      state
    }
  }
}
