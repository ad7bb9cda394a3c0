package app.mvi

import androidx.lifecycle.ViewModel
import app.model.Async
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import mvi.collectIntoState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import kotlinx.coroutines.Job
import kotlin.coroutines.cancellation.CancellationException
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import org.orbitmvi.orbit.annotation.OrbitInternal

/**
 * The container of a view model whose state is loaded: it starts as Loading, [onCreate] runs on its
 * first use, and the failures of its intents go to [exceptionHandler] where one is given.
 */
fun <T : Any, SIDE_EFFECT : Any> launchState(
    launcher: ViewModel,
    exceptionHandler: CoroutineExceptionHandler? = null,
    onCreate: suspend Syntax<Async<T>, SIDE_EFFECT>.() -> Unit,
): Container<Async<T>, SIDE_EFFECT> =
    launcher.container(initialState = Async.Loading, buildSettings = { this.exceptionHandler = exceptionHandler }, onCreate = onCreate)

/** Collects the flow into a loaded state: each value as Success, a failure of the flow as Fail. */
suspend fun <T : Any, SIDE_EFFECT : Any> Flow<T>.execute(syntax: Syntax<Async<T>, SIDE_EFFECT>) =
    map<T, Async<T>> { Async.Success(it) }.catch { emit(Async.Fail(it)) }.collectIntoState(syntax)

/** Suspends until the state is loaded, then runs [block]. */
@OptIn(OrbitInternal::class)
suspend fun <T : Any, SIDE_EFFECT : Any> Syntax<Async<T>, SIDE_EFFECT>.awaitLoaded(block: suspend Syntax<Async<T>, SIDE_EFFECT>.() -> Unit = {}) {
    containerContext.stateFlow.first { it is Async.Success }
    block()
}

/** The loaded data; throws unless the state is loaded. */
fun <T> Async<T>.requireData(): T = (this as Async.Success).data

/** Puts a state that holds no data yet back to Loading; loaded data stays shown while it reloads ([Async] has no refreshing state). */
suspend fun <T : Any, SIDE_EFFECT : Any> Syntax<Async<T>, SIDE_EFFECT>.setLoading() = reduce { state as? Async.Success ?: Async.Loading }

/** Runs [block] as an intent of this host; what it throws is dropped, and the state stays as it was. */
fun <S : Any, E : Any> ContainerHost<S, E>.launchAndIgnoreError(block: suspend Syntax<S, E>.() -> Unit): Job = intent {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Ignored: the caller's next load tries again.
    }
}
