package app.lottery.tickets

import app.model.Async as LotteryResult

class FilterLambda(
    private val filter: (LotteryResult.Success<*>) -> Any?
) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        // Only success states reach the filter; a null result leaves the state unchanged.
        if (state !is LotteryResult.Success<*>) return state
        @Suppress("UNCHECKED_CAST")
        val current = state as LotteryResult.Success<Any?>
        return filter(current) ?: state
    }
}
