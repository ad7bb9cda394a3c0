/*
 * Wraps the transformer in GuardedTransform and registers the result as the scope's reducer.
 */
package app.flow3

import org.orbitmvi.orbit.syntax.Syntax as CalendarFlow
import mvi.ReducerSource
import app.model.Outcome
import dalviNor.MarathonState

/**
 * Передаёт в редьюсер преобразование, применяемое только к успешному состоянию.
 */
private suspend fun applyStateTransform(
    transformer: (Outcome.Success<MarathonState>) -> Outcome<MarathonState>,
    scope: ReducerSource,
    suppliesFlow: CalendarFlow<*, *>,
) {
    // The wrapper returns states that are not Outcome.Success unchanged.
    val guardedReduce = GuardedTransform(transformer, suppliesFlow)
    scope.reducer(guardedReduce)
}
