/*
 * Applies the wrapped transform to Success states only; any other state, or a null transform
 * result, passes through unchanged.
 */
package app.flow3

import app.model.Async
import dalviNor.MarathonState

internal class ReducerTransform(
    private val transform: (Async.Success<MarathonState>) -> Async<MarathonState>?
) : (Any) -> Any? {
    override fun invoke(state: Any): Any? {
        return if (state is Async.Success<*>) {
            transform(state as Async.Success<MarathonState>)
        } else {
            state
        } ?: state
    }
}
