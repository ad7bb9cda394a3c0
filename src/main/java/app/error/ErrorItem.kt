package app.error

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/** Written because no file holds it: a list's error row ([ErrorListItem]); a tap retries. */
@Composable
fun ErrorItem(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Text(
        stringResource(R.string.base_error_title),
        modifier.clickable(onClick = onRetry).padding(AppTheme.dimens.screenPadding),
        color = AppTheme.colors.textPrimary,
    )
}
