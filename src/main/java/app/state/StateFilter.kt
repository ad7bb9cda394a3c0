/*
 * Applies a transform only to success states; other states, and successes the transform maps to
 * null, pass through unchanged.
 */
package app.state

import app.model.AsyncState

class StateFilter(
    private val filter: (AsyncState.Success<*>) -> Any?,
) : (Any) -> Any {

    override fun invoke(
        state: Any,
    ): Any {
        return if (state is AsyncState.Success<*>) {
            filter(state) ?: state
        } else {
            state
        }
    }
}
