// Stand-in for Orbit MVI (org.orbit-mvi), which no registry here serves: the container, its host and the
// intent syntax that the view models call. State lives in a StateFlow; side effects go through a channel.
package org.orbitmvi.orbit

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.orbitmvi.orbit.syntax.Syntax

interface Container<STATE : Any, SIDE_EFFECT : Any> {
    val stateFlow: StateFlow<STATE>
    val sideEffectFlow: Flow<SIDE_EFFECT>
    fun intent(transformer: suspend Syntax<STATE, SIDE_EFFECT>.() -> Unit): Job

    class Settings {
        var exceptionHandler: CoroutineExceptionHandler? = null
    }
}

interface ContainerHost<STATE : Any, SIDE_EFFECT : Any> {
    val container: Container<STATE, SIDE_EFFECT>

    fun intent(transformer: suspend Syntax<STATE, SIDE_EFFECT>.() -> Unit): Job = container.intent(transformer)
}

class IntentContext<STATE : Any>(val state: STATE)

internal class RealContainer<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    parentScope: CoroutineScope,
    settings: Container.Settings,
    onCreate: (suspend Syntax<STATE, SIDE_EFFECT>.() -> Unit)?,
) : Container<STATE, SIDE_EFFECT> {
    private val state = MutableStateFlow(initialState)
    private val sideEffects = Channel<SIDE_EFFECT>(Channel.BUFFERED)
    private val scope = settings.exceptionHandler?.let { parentScope + it } ?: parentScope
    private val sideEffectsFlow: Flow<SIDE_EFFECT> = sideEffects.receiveAsFlow()

    /** onCreate runs once, when the container is first used (its state, side effects or an intent), as Orbit's does. */
    private var pendingCreate = onCreate

    override val stateFlow: StateFlow<STATE>
        get() = state.also { create() }
    override val sideEffectFlow: Flow<SIDE_EFFECT>
        get() = sideEffectsFlow.also { create() }

    private fun create() {
        val onCreate = synchronized(this) { pendingCreate.also { pendingCreate = null } } ?: return
        launch(onCreate)
    }

    override fun intent(transformer: suspend Syntax<STATE, SIDE_EFFECT>.() -> Unit): Job {
        create()
        return launch(transformer)
    }

    private fun launch(transformer: suspend Syntax<STATE, SIDE_EFFECT>.() -> Unit): Job = scope.launch {
        Syntax<STATE, SIDE_EFFECT>(state, { reducer -> state.update { IntentContext(it).reducer() } }, { sideEffects.send(it) })
            .transformer()
    }
}

fun <STATE : Any, SIDE_EFFECT : Any> CoroutineScope.container(
    initialState: STATE,
    buildSettings: Container.Settings.() -> Unit = {},
    onCreate: (suspend Syntax<STATE, SIDE_EFFECT>.() -> Unit)? = null,
): Container<STATE, SIDE_EFFECT> = RealContainer(initialState, this, Container.Settings().apply(buildSettings), onCreate)
