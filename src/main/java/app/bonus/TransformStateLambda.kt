/*
 * Reducer step that returns the transform's non-null result for an Async.Success state; any other
 * state, or a null result, comes back unchanged.
 */
package app.bonus

import org.orbitmvi.orbit.syntax.Syntax
import app.model.Async

class TransformStateLambda(
    private val transform: (Async.Success<*>) -> Any?,
    private val flow: Syntax<*, *>
) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        val successState = state as? Async.Success<*>
        if (successState != null) {
            // A flow state that is not Async.Success throws ClassCastException here, before the
            // transform runs.
            val currentFlowState = flow.state as Async.Success<*>
            currentFlowState.data
            val transformed = transform(successState)
            if (transformed != null) {
                return transformed
            }
        }
        return state
    }
}
