/*
 * Reducer step that rebuilds the current Success value through StateBuilder, sets shouldShow to
 * true, and copies the result into the Success state.
 */
package app.flow3

import builder.StateBuilder
import reduce.ReduceScope
import app.model.Async
import dalviNor.MarathonState

internal class StateReducerFunction : (ReduceScope<Async.Success<MarathonState>>) -> Async<MarathonState> {
    override fun invoke(reduce: ReduceScope<Async.Success<MarathonState>>): Async<MarathonState> {
        return reduce.state.copy(
            StateBuilder(reduce.state.value).build().copy(shouldShow = true)
        )
    }
}
