package app.ui.retry

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import IxmeVo.AppTheme

/**
 * The "Try again" action shown where a load failed; [onClick] starts the load again.
 */
@Composable
fun RetryButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = stringResource(R.string.ui_retry), color = AppTheme.colors.primary)
    }
}
