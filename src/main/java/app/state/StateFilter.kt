package app.state

import app.model.AsyncState as Resource

class StateFilter(
    private val filter: (Resource.Success<*>) -> Any?,
) : (Any) -> Any {

    override fun invoke(
        state: Any,
    ): Any {
        return if (state is Resource.Success<*>) {
            // A null result keeps the original state, so this never returns null.
            filter(state) ?: state
        } else {
            state
        }
    }
}
