package mvi

import androidx.lifecycle.ViewModel
import app.model.AsyncState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container

/**
 * The container of a view model whose state is loaded: it starts at [initialValue], [onStart] runs
 * on its first use, and an intent that fails leaves the state failed, keeping the value loaded before.
 */
fun <T : Any, SIDE_EFFECT : Any> ViewModel.stateIn(
    scope: ContainerHost<AsyncState<T>, SIDE_EFFECT>,
    initialValue: AsyncState<T>,
    onStart: suspend Syntax<AsyncState<T>, SIDE_EFFECT>.() -> Unit,
): Container<AsyncState<T>, SIDE_EFFECT> =
    container(
        initialState = initialValue,
        buildSettings = {
            exceptionHandler = CoroutineExceptionHandler { _, error ->
                scope.intent { reduce { AsyncState.Failure(error, state.value) } }
            }
        },
        onCreate = onStart,
    )

/** Takes a loaded state back to loading, keeping the value loaded before (a retry after a failure). */
object ErrorResetReducer {
    operator fun <T> invoke(state: AsyncState<T>): AsyncState<T> = AsyncState.Loading(state.value)
}

/** Makes [data] the loaded state. */
class DataReducer<T>(private val data: T) {
    operator fun invoke(state: AsyncState<T>): AsyncState<T> = AsyncState.Success(data)
}

/** Collects the flow into a loaded state: each value it emits becomes the state's loaded value. */
@JvmName("collectIntoLoaded")
suspend fun <T : Any, SIDE_EFFECT : Any> Flow<T>.collectInto(syntax: Syntax<AsyncState<T>, SIDE_EFFECT>) {
    collect { value -> syntax.reduce { AsyncState.Success(value) } }
}
