/*
 * Shows the localized "new" label as a small themed text chip with a rounded, bordered outline.
 */
package app.ui.badge

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import drawing.bordered
import modifiers.rounded
import com.lorremex.trading.R
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import IxmeVo.AppTheme

@Composable
internal fun NewBadge(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = R.string.lobby_badge_new),
        modifier =
            modifier
                .rounded(AppTheme.shapes.small)
                .bordered(color = AppTheme.colors.primary)
                .padding(
                    horizontal = dimensionResource(R.dimen.badge_horizontal_padding),
                    vertical = AppTheme.paddings.small,
                ),
        color = AppTheme.colors.onPrimary,
        style = AppTheme.typography.labelSmall,
    )
}
