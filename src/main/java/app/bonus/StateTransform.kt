package app.bonus

import app.model.Async

/**
 * Internal lambda that transforms state within a reducer.
 * References: transform function parameter
 * Returns: transformed state if result is not null, original state otherwise
 */
class StateTransform(private val transform: (Async.Success<*>) -> Any?) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        val successState = state as? Async.Success<*>
        // Non-Success input never reaches the transform; it is returned untouched.
        if (successState != null) {
            val transformed = transform(successState)
            if (transformed != null) {
                // Nothing checks that the result is an Async.
                return transformed
            }
        }
        return state
    }
}
