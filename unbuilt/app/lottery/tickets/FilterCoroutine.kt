/*
 * Hands the update function to the source's transform, wrapped in FilterLambda so that non-success
 * states pass through unchanged.
 */
package app.lottery.tickets

import app.model.Async as LotteryResult
import container.StateTransformSource

class FilterCoroutine(
    private val source: StateTransformSource
) : suspend ((LotteryResult.Success<*>) -> Any?) -> Unit {

    override suspend fun invoke(updateFn: (LotteryResult.Success<*>) -> Any?) {
        source.transform(FilterLambda(updateFn))
    }
}
