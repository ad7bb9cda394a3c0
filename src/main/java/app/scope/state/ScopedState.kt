package app.scope.state

import androidx.lifecycle.ViewModel
import app.model.Async
import app.mvi.launchState
import kotlinx.coroutines.CoroutineExceptionHandler
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Written because no file holds it: the container of a loaded screen state. It starts Loading, runs
 * [onCreate] on its first use, and a failure of its intents leaves the state Fail (the screen's retry).
 */
fun <T : Any, SIDE_EFFECT : Any> ContainerHost<Async<T>, SIDE_EFFECT>.scopedState(
    launcher: ViewModel,
    onCreate: suspend Syntax<Async<T>, SIDE_EFFECT>.() -> Unit,
): Container<Async<T>, SIDE_EFFECT> =
    launchState(launcher, CoroutineExceptionHandler { _, error -> intent { reduce { Async.Fail(error) } } }, onCreate)

suspend fun <T : Any, SIDE_EFFECT : Any> Syntax<Async<T>, SIDE_EFFECT>.setLoading() {
    reduce { Async.Loading }
}

suspend fun <T : Any, SIDE_EFFECT : Any> Syntax<Async<T>, SIDE_EFFECT>.setContent(content: () -> T) {
    reduce { Async.Success(content()) }
}

/** Changes the loaded content; a state not loaded yet stays as it is. */
suspend fun <T : Any, SIDE_EFFECT : Any> Syntax<Async<T>, SIDE_EFFECT>.updateContent(transform: (T) -> T) {
    reduce { (state as? Async.Success)?.let { Async.Success(transform(it.data)) } ?: state }
}
