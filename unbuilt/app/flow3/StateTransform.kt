/*
 * Like ReducerTransform, but it also reads the CalendarFlow holder's state before transforming;
 * non-Success inputs are returned as they are.
 */
package app.flow3

import reduce.CalendarFlow
import app.model.Async
import dalviNor.MarathonState

internal class StateTransform(
    private val transform: (Async.Success<MarathonState>) -> Async<MarathonState>?,
    private val stateHolder: CalendarFlow
) : (Any) -> Any? {
    override fun invoke(state: Any): Any? {
        return if (state is Async.Success<*>) {
            // Throws unless the holder's current state is a Success.
            (stateHolder.state as Async.Success<*>).value
            // A null transform result keeps the original state.
            transform(state as Async.Success<MarathonState>) ?: state
        } else {
            state
        }
    }
}
