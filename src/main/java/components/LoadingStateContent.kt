package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model.Async
import app.ui.components.LoadingContent
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * Written because no file holds it: a loaded screen's body: the progress while [state] loads, the
 * error with a retry on a failure, and [content] with the data once it is there.
 */
@Composable
fun <T> LoadingStateContent(
    state: Async<T>,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit,
) {
    Box(modifier) {
        when (state) {
            is Async.Loading -> LoadingContent()
            is Async.Fail -> Text(
                stringResource(R.string.base_error_title),
                Modifier.clickable(onClick = onRetryClick).padding(AppTheme.dimens.screenPadding),
                color = AppTheme.colors.textPrimary,
            )
            is Async.Success -> content(state.data)
        }
    }
}
