/*
 * Takes a Success transform, wraps it in ReducerTransform and passes it to the reducer's transform
 * method.
 */
package app.flow3

import reduce.Reducer
import app.model.Async
import dalviNor.MarathonState

internal class ReducerSuspend(
    private val reducer: Reducer
) {
    suspend operator fun invoke(transform: (Async.Success<MarathonState>) -> Async<MarathonState>?) {
        return reducer.transform(ReducerTransform(transform))
    }
}
