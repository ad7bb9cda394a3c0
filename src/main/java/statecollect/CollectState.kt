package statecollect

import kotlinx.coroutines.flow.Flow
import mvi.collectIntoState
import org.orbitmvi.orbit.syntax.Syntax

/** Makes each value of [flow] the container's state, for as long as the intent runs. */
suspend fun <STATE : Any, SIDE_EFFECT : Any> collectState(flow: Flow<STATE>, syntax: Syntax<STATE, SIDE_EFFECT>) =
    flow.collectIntoState(syntax)
