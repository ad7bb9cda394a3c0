/*
 * Reducer that runs on a success state and returns a copied success state with the join animation
 * flag set. The other copy arguments keep their current values.
 */
package app.flow3

import org.orbitmvi.orbit.IntentContext as ReduceScope
import app.model.Outcome
import holder.Holder
import dalviNor.MarathonState

/**
 * Редьюсер, выставляющий isJoinAnimationVisible = true в успешном состоянии.
 */
private class StateReducerFunction : (ReduceScope<Outcome.Success<MarathonState>>) -> Outcome<MarathonState> {
    override fun invoke(reduce: ReduceScope<Outcome.Success<MarathonState>>): Outcome<MarathonState> {
        return reduce.state.copy(
            value = Holder(reduce.state.value).value.copy(
                isJoinAnimationVisible = true,
            )
        )
    }
}
