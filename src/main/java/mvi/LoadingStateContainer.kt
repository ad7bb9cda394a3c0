package mvi

import androidx.lifecycle.ViewModel
import app.model.LoadingState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container

/**
 * Written because no file holds them: the container of a view model whose state is a
 * [LoadingState] (the dashboard's market balance card). It starts at [initialData], [onEnter]
 * runs on its first use, and an intent that fails leaves the state Error, keeping the data loaded
 * before (the card's retry).
 */
fun <VM, T : Any> state(
    viewModel: VM,
    initialData: LoadingState<T>,
    onEnter: suspend Syntax<LoadingState<T>, Nothing>.() -> Unit,
): Container<LoadingState<T>, Nothing> where VM : ViewModel, VM : ContainerHost<LoadingState<T>, Nothing> =
    viewModel.container(
        initialState = initialData,
        buildSettings = { exceptionHandler = CoroutineExceptionHandler { _, _ -> viewModel.intent { reduce { LoadingState.Error(state.data) } } } },
        onCreate = onEnter,
    )

/** Takes a failed state back to loading, keeping the data loaded before. */
suspend fun <T : Any, SIDE_EFFECT : Any> Syntax<LoadingState<T>, SIDE_EFFECT>.resetState() {
    reduce { LoadingState.Loading(state.data) }
}

/** Collects the flow into a loaded state: each value it emits becomes the state's loaded data. */
@JvmName("collectIntoLoadingState")
suspend fun <T : Any, SIDE_EFFECT : Any> Flow<T>.collectIntoState(syntax: Syntax<LoadingState<T>, SIDE_EFFECT>) {
    collect { value -> syntax.reduce { LoadingState.Success(value) } }
}
