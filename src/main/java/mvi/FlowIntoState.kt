package mvi

import kotlinx.coroutines.flow.Flow
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Collects the flow inside an Orbit intent: each value it emits becomes the container's state, in
 * order, for as long as the intent runs.
 */
suspend fun <STATE : Any, SIDE_EFFECT : Any> Flow<STATE>.collectIntoState(syntax: Syntax<STATE, SIDE_EFFECT>) {
    collect { value -> syntax.reduce { value } }
}

/** The same collection under the name that some view models call it by. */
suspend fun <STATE : Any, SIDE_EFFECT : Any> Flow<STATE>.collectInto(syntax: Syntax<STATE, SIDE_EFFECT>) =
    collectIntoState(syntax)
