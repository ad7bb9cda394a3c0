/*
 * Shows the calendar's load-error message with a tappable retry text, both centred.
 */
package errorui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import IxmeVo.AppTheme
import com.lorremex.trading.R

/** Written because no file holds it: a failed load's message with its retry. */
@Composable
fun LoadingErrorView(onRetryClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.calendar_error), color = AppTheme.colors.textSecondary)
        // Only the retry text is clickable. The padding comes after clickable, so it falls inside
        // the tap area and widens it.
        Text(
            stringResource(R.string.calendar_retry),
            Modifier.clickable(onClick = onRetryClick).padding(AppTheme.dimens.screenPadding),
            color = AppTheme.colors.accent,
        )
    }
}
