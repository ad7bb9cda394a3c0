package app.flow

/**
 * Coroutine wrapper for action with block and function.
 */
private suspend fun StateFilterCoroutine(block: app.reduce.ReduceBlock, function: (app.model.Resource.Success<app.lottery.ui.LotteryState>) -> app.model.Resource.Success<app.lottery.ui.LotteryState?>) {
    // The lambda returns function's result or, for non-Success states, the input.
    block.action(StateFilterLambda(function))
}
