package app.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.Async
import components.LoadingStateContent

/**
 * Written because no file holds it: [LoadingStateContent] whose [content] is also told whether the data is refreshing;
 * an [Async] state has no refreshing state, so it never is.
 */
@Composable
fun <T> ScreenStateContent(
    state: Async<T>,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (T, Boolean) -> Unit,
) = LoadingStateContent(state, onRetryClick, modifier) { content(it, false) }

/** Written because no file holds it: a small progress in the toolbar while [isRefreshing]. */
@Composable
fun ToolbarLoadingIndicator(isRefreshing: Boolean, modifier: Modifier = Modifier) {
    if (isRefreshing) CircularProgressIndicator(modifier.size(20.dp), strokeWidth = 2.dp)
}

/** Written because no file holds it: the screen content's padding, [horizontal] at the sides and [bottom] below. */
fun Modifier.contentPadding(horizontal: Dp, bottom: Dp): Modifier =
    padding(PaddingValues(start = horizontal, end = horizontal, bottom = bottom))
