/*
 * Holds three composable lambdas as fields of one object, so each is created once and can be
 * passed around as shared content: a padded upgrade label, an upgrade status item fixed to one
 * status, and an icon shown only in dark theme.
 */
package cashback.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.Drawables
import app.resources.Strings
import androidx.compose.material3.Text
import IxmeVo.AppThemeAccessors as AppTheme
import androidx.compose.ui.Modifier

internal object ComposableSingletons {
    /**
     * The RowScope receiver lets this lambda serve as a row-based slot, such as button content.
     */
    val customButtonLambda: @Composable RowScope.() -> Unit =
        @Composable {
            Text(
                text = stringResource(Strings.upgradeButtonText),
                modifier = Modifier.padding(
                    AppTheme.paddings.medium,
                ),
            )
        }

    val upgradeButtonLambda: @Composable () -> Unit =
        @Composable {
            // The click handler does nothing, so tapping the item has no effect.
            CashbackUpgradeStatusItem(
                vo = CashbackUpgradeStatuses.fourPercentStatus,
                onUpgradeClick = {},
            )
        }

    val upgradeStatusContentLambda: @Composable () -> Unit =
        @Composable {
            // In light theme this lambda emits nothing.
            if (isSystemInDarkTheme()) {
                Image(
                    painter = painterResource(Drawables.upgradeStatusIcon),
                    contentDescription = null,
                )
            }
        }
}
