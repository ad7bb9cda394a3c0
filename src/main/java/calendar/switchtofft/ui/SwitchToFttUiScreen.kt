/*
 * Builds the switch-to-FTT screen from a shared info layout: the icon lambda fills the top bar
 * slot, the title and subtitle come from string resources, and a full-width confirm button fills
 * the trailing content slot. The caller's onConfirmClick goes straight to the button, so the
 * screen holds no state of its own.
 */
package calendar.switchtofft.ui

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import components.InfoScreenLayout
import androidx.compose.ui.res.stringResource
import app.resources.Strings
import IxmeVo.AppTheme as Theme

@Composable
public fun SwitchToFttUiScreen(onConfirmClick: () -> Unit) {
    // The "SwitchToFttRoot" test tag lets UI tests find the screen's root.
    InfoScreenLayout(
        modifier = Modifier
            .testTag("SwitchToFttRoot")
            .fillMaxWidth()
            .padding(Theme.dimens.screenPadding),
        topBar = SwitchToFttComposables.rootContentLambda,
        title = stringResource(Strings.switchToFttTitle),
        subtitle = stringResource(Strings.switchToFttSubtitle)
    ) {
        // The arguments are positional, so their order must follow the button's parameter order.
        CustomButton(
            "ConfirmButton",
            ButtonStyle.Primary,
            ButtonStyle2.Filled,
            onConfirmClick,
            Modifier.fillMaxWidth(),
            content = SwitchToFttComposables.confirmButtonLambda
        )
    }
}
