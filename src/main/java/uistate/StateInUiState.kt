package uistate

import androidx.lifecycle.ViewModel
import app.model.UiState
import kotlinx.coroutines.CoroutineExceptionHandler
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container

/**
 * The container of a view model's loaded state: it starts at [initialState], runs [onCreate] on
 * its first use, and a failed intent leaves the state Idle with what was loaded before (the
 * screen's retry).
 */
fun <VM, T : Any> stateInUiState(
    viewModel: VM,
    initialState: UiState<T>,
    onCreate: suspend Syntax<UiState<T>, Nothing>.() -> Unit,
): Container<UiState<T>, Nothing> where VM : ViewModel, VM : ContainerHost<UiState<T>, Nothing> =
    viewModel.container(
        initialState = initialState,
        buildSettings = { exceptionHandler = CoroutineExceptionHandler { _, _ -> viewModel.intent { reduce { UiState.Idle(state.data) } } } },
        onCreate = onCreate,
    )
