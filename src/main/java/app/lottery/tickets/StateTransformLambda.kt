package app.lottery.tickets

import app.model.Async
import raltaro.TicketState
import org.orbitmvi.orbit.syntax.Syntax

class StateTransformLambda(
    private val transform: (Async.Success<TicketState>) -> Async<TicketState>?,
    private val flow: Syntax<*, *>
) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        // Non-success states pass through untouched, so the transform only ever sees a success.
        if (state !is Async.Success<*>) return state
        @Suppress("UNCHECKED_CAST")
        val current = (state as Async.Success<TicketState>)
        // Fails with a cast error when the flow's state is no longer a success.
        (flow.state as Async.Success<*>).data
        // A null from the transform keeps the state as it was.
        return transform(current) ?: state
    }
}
