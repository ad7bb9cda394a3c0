package minoMex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/** The profit row's content while a position's result is not known yet: its title and a spinner. */
internal object DividedProfitWaitingRowSingletons {
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.profit),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyMedium,
        )
        CircularProgressIndicator(modifier = Modifier.size(AppTheme.spacing.medium), color = AppTheme.colors.textSecondary)
    }
}
