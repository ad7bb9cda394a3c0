/*
 * Maps an Async.Success state through pendingFunction like StateMapStep, but first reads
 * stateSource.state as an Async.Success. A null result keeps the input state, and non-success
 * inputs pass through.
 */
package app.lottery.tickets

import app.model.Async
import org.orbitmvi.orbit.syntax.Syntax
import raltaro.TicketState

internal class StateUpdateStep(
  private val pendingFunction: (Async.Success<TicketState>) -> Async<TicketState>?,
  private val stateSource: Syntax<Any, *>,
) : (Any) -> Any {
  override fun invoke(state: Any): Any {
    // This check comes before stateSource is read, so a non-success input returns without touching
    // the source.
    if (state !is Async.Success<*>) {
      return state
    }
    val successState = state as Async.Success<TicketState>
    // Throws if the source is not in a success state
    val currentState = (stateSource.state as Async.Success<*>).data
    val newState = pendingFunction(successState)
    return if (newState != null) {
      newState
    } else {
      state
    }
  }
}
