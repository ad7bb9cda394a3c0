package app.ui.badge

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import drawing.bordered
import modifiers.rounded
import res.Dimens
import res.Strings
import resources.dimenResource
import resources.stringResource
import ui.dialog.Text
import IxmeVo.AppTheme

@Composable
internal fun NewBadge(modifier: Modifier = Modifier) {
    // Padding is applied after rounded and bordered, so it insets the text within them; the
    // caller's modifier wraps outside all three.
    Text(
        text = stringResource(value = Strings.lobby_badge_new),
        modifier =
            modifier
                .rounded(AppTheme.shapes.small)
                .bordered(color = AppTheme.colors.primary)
                .padding(
                    horizontal = dimenResource(Dimens.badge_horizontal_padding),
                    vertical = AppTheme.paddings.small,
                ),
        color = AppTheme.colors.onPrimary,
        style = AppTheme.typography.labelSmall,
    )
}
