package app.lottery.tickets

import app.model.Async as LotteryResult
import raltaro.TicketState
import container.ReduceScope
import util.ValueHolder

class ReduceToFirstLambda : (ReduceScope<LotteryResult.Success<TicketState>>) -> LotteryResult<TicketState> {
    override fun invoke(reduce: ReduceScope<LotteryResult.Success<TicketState>>): LotteryResult<TicketState> {
        // Yields the current state with only isLoading set to true, passed through
        // SafeStateTransform.
        return reduce.current.SafeStateTransform(
            ValueHolder(reduce.current.current).current.copy(isLoading = true)
        )
    }
}
