package app.bonus

import org.orbitmvi.orbit.IntentContext as ReducerContext
import app.model.Async as DataState

/**
 * Suspend lambda that hands a state transform to the reducer.
 */
class MapStateLambda(private val reducer: ReducerContext) : suspend ((DataState.Success<*>) -> Any?) -> Unit {
    override suspend fun invoke(transform: (DataState.Success<*>) -> Any?) {
        val transformFunc = reducer.reducer

        // Create a simple lambda that applies the transform
        val mapLambda = StateTransform(transform)

        // Unlike ApplyTransformLambda, no flow state is read, so this cannot fail on a non-Success
        // flow.
        transformFunc.invoke(mapLambda)
    }
}
