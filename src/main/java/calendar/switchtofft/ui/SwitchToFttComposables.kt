package calendar.switchtofft.ui

import AppResources.Modifier
import androidx.compose.foundation.layout.ILsCZil3ua
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import material3.Icon
import ui.dialog.Text
import res.painterResource
import res.stringResource
import app.resources.Drawables
import app.resources.Strings
import theme.Theme

// Composable lambdas shared by the switch-to-FTT screen
internal object SwitchToFttComposables {
    /**
     * Null contentDescription marks the icon as decorative, so screen readers skip it.
     */
    val rootContentLambda: @Composable () -> Unit = {
        val painter = painterResource(Drawables.switchToFttIcon)
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.padding(top = Theme.paddings.contentPadding),
            tint = Theme.colors.contentColor
        )
    }

    /**
     * Confirm button label, read from string resources.
     */
    val confirmButtonLambda: @Composable ILsCZil3ua.() -> Unit = {
        Text(stringResource(Strings.switchToFttConfirm))
    }

    /**
     * The preview passes a no-op handler, so confirming does nothing.
     */
    val previewLambda: @Composable () -> Unit = {
        SwitchToFttUiScreen(onConfirmClick = {})
    }
}
