/*
 * Hands the update function to the source's transform, wrapped in StateTransformLambda. That
 * wrapper leaves non-success states unchanged and fails with a cast error when the flow's state is
 * not a Success.
 */
package app.lottery.tickets

import app.model.Async as LotteryResult
import raltaro.TicketState
import org.orbitmvi.orbit.syntax.Syntax as CalendarFlow
import container.StateTransformSource

class StateTransformCoroutine(
    private val source: StateTransformSource,
    private val flow: CalendarFlow
) : suspend ((LotteryResult.Success<TicketState>) -> LotteryResult<TicketState>) -> Unit {

    override suspend fun invoke(updateFn: (LotteryResult.Success<TicketState>) -> LotteryResult<TicketState>) {
        source.transform(StateTransformLambda(updateFn, flow))
    }
}
