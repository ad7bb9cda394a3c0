package app.flow

import app.model.Async

/**
 * State update lambda that applies the function to successful states only.
 */
internal class StateFilterLambda(private val function: (Async.Success<app.lottery.ui.LotteryState>) -> Any?) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        // Non-Success states are returned as they came in.
        val resourceSuccess = state as? Async.Success<*> ?: return state
        // A null from function falls back to the unmodified state.
        @Suppress("UNCHECKED_CAST")
        return function(resourceSuccess as Async.Success<app.lottery.ui.LotteryState>) ?: state
    }
}
