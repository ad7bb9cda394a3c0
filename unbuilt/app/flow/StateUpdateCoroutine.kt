package app.flow

/**
 * Helper for coroutine with block, flow and function.
 */
private suspend fun StateUpdateCoroutine(block: app.reduce.ReduceBlock, flow: app.reduce.CalendarFlow, function: (app.model.Resource.Success<app.lottery.ui.LotteryState>) -> app.model.Resource<app.lottery.ui.LotteryState>) {
    // Non-Success states pass through the lambda unchanged, so function sees only Success.
    val lambda = StateUpdateLambda(function, flow)
    block.action(lambda)
}
