/*
 * Wraps one fixed Async<TicketState> as a no-argument function that returns it on every call.
 */
package app.lottery.tickets

import app.model.Async
import raltaro.TicketState

private class CapturedStateSupplier(
  private val state: Async<TicketState>,
) : () -> Async<TicketState> {
  override fun invoke(): Async<TicketState> = state
}
