package status

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/** Whether selling the position now would gain ([isPositive]) or lose, in the gain's or loss's colour. */
@Composable
fun PositionStatusBadge(isPositive: Boolean) {
    Text(
        text = stringResource(if (isPositive) R.string.position_in_profit else R.string.position_in_loss),
        color = if (isPositive) AppTheme.colors.positive else AppTheme.colors.negative,
        style = AppTheme.typography.caption,
    )
}
