// Stand-in for Orbit MVI's simple-syntax entry points (org.orbit-mvi is not served here): the top-level
// intent/reduce/postSideEffect that older Orbit code imports, forwarding to the container host and Syntax.
package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.intent(
    transformer: suspend Syntax<STATE, SIDE_EFFECT>.() -> Unit,
): Job = container.intent(transformer)

suspend fun <STATE : Any, SIDE_EFFECT : Any> Syntax<STATE, SIDE_EFFECT>.reduce(reducer: IntentContext<STATE>.() -> STATE) =
    reduce(reducer)

suspend fun <STATE : Any, SIDE_EFFECT : Any> Syntax<STATE, SIDE_EFFECT>.postSideEffect(sideEffect: SIDE_EFFECT) =
    postSideEffect(sideEffect)
