/*
 * Builds the result by passing SafeStateTransform a copy of the current inner state, read through
 * a ValueHolder, with isLoading set to true.
 */
package app.lottery.tickets

import app.model.Async as LotteryResult
import raltaro.TicketState
import org.orbitmvi.orbit.IntentContext as ReduceScope
import util.ValueHolder

class ReduceToFirstLambda : (ReduceScope<LotteryResult.Success<TicketState>>) -> LotteryResult<TicketState> {
    override fun invoke(reduce: ReduceScope<LotteryResult.Success<TicketState>>): LotteryResult<TicketState> {
        return reduce.current.SafeStateTransform(
            ValueHolder(reduce.current.current).current.copy(isLoading = true)
        )
    }
}
