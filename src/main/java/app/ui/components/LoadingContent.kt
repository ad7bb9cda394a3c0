package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.UiState
import app.ui.retry.RetryButton
import IxmeVo.AppTheme

// Common stateful composable that hides/shows the content based on the [UiState] of
// repeated component to be used in screens
@Composable
fun <T> LoadingContentState(
    state: UiState<T>,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    retryModifier: Modifier = Modifier.padding(AppTheme.paddings.medium),
    loadingContent: (@Composable () -> Unit) = { LoadingContent(modifier = retryModifier) },
    idleContent: (@Composable () -> Unit) = { RetryButton(onClick = onRetryClick) },
    content: @Composable (T) -> Unit
) {
    // modifier goes on this outer Box; the default loading view uses retryModifier instead.
    Box(modifier = modifier) {
        when (state) {
            is UiState.Loading -> loadingContent()
            is UiState.Idle -> idleContent()
            is UiState.Success -> content(state.data)
        }
    }
}

// Common stateful composable that hides/shows the content based on the [UiState] of
// repeated component to be used in screens.
// Data that is already present stays visible while the state is loading.
@Composable
fun <T> LoadingContentWithFlag(
    state: UiState<T>,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    retryModifier: Modifier = Modifier.padding(AppTheme.paddings.medium),
    loadingContent: (@Composable () -> Unit) = { LoadingContent(modifier = retryModifier) },
    idleContent: (@Composable () -> Unit) = { RetryButton(onClick = onRetryClick) },
    content: @Composable (data: T, isLoading: Boolean) -> Unit
) {
    Box(modifier = modifier) {
        // Copied to a local so the null check below smart-casts it to non-null T. A Success whose
        // data is null also falls through to loadingContent.
        val data = state.data
        // Idle is checked first, so the retry view replaces the content even when earlier data is
        // still held.
        if (state is UiState.Idle) {
            idleContent()
        } else if (data != null) {
            // isLoading is true only while reloading over data that is already shown.
            content(data, state is UiState.Loading) // Pass isLoading flag to content
        } else {
            loadingContent()
        }
    }
}
