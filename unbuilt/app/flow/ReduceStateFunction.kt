/*
 * Reducer that marks a successful lottery state as loading and clears its error flag, then returns
 * it wrapped in the same success type.
 */
package app.flow

/**
 * Wrapper for reduce lambda that takes ReduceScope.
 */
private class ReduceStateFunction : (app.reduce.ReduceScope<app.model.Resource.Success<app.lottery.ui.LotteryState>>) -> app.model.Resource<app.lottery.ui.LotteryState> {
    override fun invoke(scope: app.reduce.ReduceScope<app.model.Resource.Success<app.lottery.ui.LotteryState>>): app.model.Resource<app.lottery.ui.LotteryState> {
        val wrapper = app.util.Wrapper(scope.state.value)
        // Throws ClassCastException if the wrapped value is not a LotteryState.
        val currentState = wrapper.value as app.lottery.ui.LotteryState
        val result = currentState.copy(isError = false, isLoading = true)
        return scope.state.copy(result)
    }
}
