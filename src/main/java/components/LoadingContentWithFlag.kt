package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model.UiState
import app.ui.components.LoadingContent
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * A loaded screen's body over [UiState]: the progress while it loads, the error with a retry when
 * no load runs and none succeeded (or [errorContent] where the screen gives its own), and [content]
 * with the data once it is there.
 */
@Composable
fun <T> LoadingContentWithFlag(
    state: UiState<T>,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    errorContent: (@Composable () -> Unit)? = null,
    content: @Composable (T) -> Unit,
) {
    Box(modifier) {
        when (state) {
            is UiState.Loading -> LoadingContent()
            is UiState.Idle -> if (errorContent != null) errorContent() else Text(
                stringResource(R.string.base_error_title),
                Modifier.clickable(onClick = onRetryClick).padding(AppTheme.dimens.screenPadding),
                color = AppTheme.colors.textPrimary,
            )
            is UiState.Success -> content(state.data)
        }
    }
}
