package app.bonus

import org.orbitmvi.orbit.syntax.Syntax as CalendarFlow
import org.orbitmvi.orbit.IntentContext as ReducerContext
import app.model.Async as DataState

/**
 * Suspend lambda that hands the given transform to the reducer.
 * Captures the CalendarFlow whose current state is read before each transform.
 */
class ApplyTransformLambda(
    private val reducer: ReducerContext,
    private val flow: CalendarFlow
) : suspend ((DataState.Success<*>) -> Any?) -> Unit {
    override suspend fun invoke(transform: (DataState.Success<*>) -> Any?) {
        val transformFunc = reducer.reducer
        // The transform runs only when the reducer calls the wrapper, which first reads the flow's
        // current state.
        transformFunc(TransformStateLambda(transform, flow))
    }
}
