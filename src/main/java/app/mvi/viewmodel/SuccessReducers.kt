package app.mvi.viewmodel

import app.model.UiState
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Written because no file holds them: the reducers of a view model whose state is a [UiState], as
 * the bonus cancel sheet's view model calls them.
 */

/** A load starts: the state is Loading, keeping the data that an earlier load gave. */
suspend fun <T : Any, E : Any> Syntax<UiState<T>, E>.reduceLoading() = reduce { UiState.Loading(state.data) }

/** A load ended: the state is Success with what [block] makes. */
suspend fun <T : Any, E : Any> Syntax<UiState<T>, E>.reduceSuccess(block: () -> T) = reduce { UiState.Success(block()) }

/** Changes the loaded data through [block]; a state without loaded data stays as it is. */
suspend fun <T : Any, E : Any> Syntax<UiState<T>, E>.updateSuccess(block: T.() -> T) =
    reduce { (state as? UiState.Success)?.let { UiState.Success(it.data.block()) } ?: state }
