/*
 * Applies the filter to success states only; a null filter result keeps the incoming state, and
 * non-success states pass through untouched.
 */
package app.state

import app.model.Resource
import app.result.ScreenState
import app.store.CalendarFlow

class ReduceFilter(
    private val filter: (Resource.Success<ScreenState>) -> Resource<ScreenState>?,
    private val flow: CalendarFlow
) : (Any) -> Any {

    /**
     * Suppressed because the is-check proves only Success<*>, not its ScreenState type argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        state: Any,
    ): Any {
        return if (state is Resource.Success<*>) {
            // Reads the flow's current success value; the result itself is not used.
            (flow.current() as Resource.Success<*>).value

            filter(state as Resource.Success<ScreenState>) ?: state
        } else {
            state
        }
    }
}
