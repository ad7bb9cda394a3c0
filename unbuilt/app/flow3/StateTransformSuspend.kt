/*
 * Suspending entry point that wraps the transform, together with the CalendarFlow, in a
 * StateTransform and passes it to the reducer's transform method.
 */
package app.flow3

import reduce.CalendarFlow
import reduce.Reducer
import app.model.Async
import dalviNor.MarathonState

internal class StateTransformSuspend(
    private val reducer: Reducer,
    private val calendarFlow: CalendarFlow
) {
    suspend operator fun invoke(transform: (Async.Success<MarathonState>) -> Async<MarathonState>?) {
        return reducer.transform(StateTransform(transform, calendarFlow))
    }
}
