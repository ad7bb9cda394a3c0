/*
 * Keeps the screen's composable lambdas as stored values, so the screen passes the same instances
 * on every recomposition: an icon for the top bar, the confirm button's label, and a preview of
 * the whole screen.
 */
package calendar.switchtofft.ui

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.Drawables
import app.resources.Strings
import IxmeVo.AppTheme as Theme

// Composable lambdas shared by the switch-to-FTT screen
internal object SwitchToFttComposables {
    /**
     * Draws the screen icon with a null content description, marking it as decorative for
     * accessibility, padded on top and tinted with the primary text colour.
     */
    val rootContentLambda: @Composable () -> Unit = {
        val painter = painterResource(Drawables.switchToFttIcon)
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.padding(top = Theme.dimens.contentPadding),
            tint = Theme.colors.textPrimary
        )
    }

    /**
     * The RowScope receiver matches the button's content slot, so the label is laid out inside the
     * button's row.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(Strings.switchToFttConfirm))
    }

    /**
     * Renders the full screen with an empty confirm handler, so tapping the button does nothing
     * here.
     */
    val previewLambda: @Composable () -> Unit = {
        SwitchToFttUiScreen(onConfirmClick = {})
    }
}
