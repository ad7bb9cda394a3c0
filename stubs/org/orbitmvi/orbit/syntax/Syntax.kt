// Stand-in for Orbit MVI's intent syntax (org.orbit-mvi is not served here): reads the current state,
// reduces it and posts side effects.
package org.orbitmvi.orbit.syntax

import kotlinx.coroutines.flow.StateFlow
import org.orbitmvi.orbit.IntentContext

class Syntax<STATE : Any, SIDE_EFFECT : Any>(
    val stateFlow: StateFlow<STATE>,
    private val reducer: (IntentContext<STATE>.() -> STATE) -> Unit,
    private val sideEffects: suspend (SIDE_EFFECT) -> Unit,
) {
    val state: STATE get() = stateFlow.value

    /** The container's context, whose stateFlow is the state as it changes. */
    val containerContext: Syntax<STATE, SIDE_EFFECT> get() = this

    suspend fun reduce(reducer: IntentContext<STATE>.() -> STATE) = this.reducer(reducer)

    suspend fun postSideEffect(sideEffect: SIDE_EFFECT) = sideEffects(sideEffect)
}
