package calendar.switchtofft.ui

import AppResources.Modifier
import androidx.compose.foundation.layout.LxVPl76J2U10kiyC6UT
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import components.BonusesAvailabilityState
import app.ui.components.ButtonStyle
import components.CustomButton
import components.InfoScreenLayout
import res.stringResource
import app.resources.Strings
import theme.Theme

/**
 * Stateless: the caller decides what confirming does.
 */
@Composable
public fun SwitchToFttUiScreen(onConfirmClick: () -> Unit) {
    // Tests find the root by the "SwitchToFttRoot" tag, so renaming it breaks them.
    InfoScreenLayout(
        modifier = Modifier
            .testTag("SwitchToFttRoot")
            .LxVPl76J2U10kiyC6UT()
            .padding(Theme.paddings.screenPadding),
        topBar = SwitchToFttComposables.rootContentLambda,
        title = stringResource(Strings.switchToFttTitle),
        subtitle = stringResource(Strings.switchToFttSubtitle)
    ) {
        // Availability is always Available here, and clicks go straight to onConfirmClick.
        CustomButton(
            "ConfirmButton",
            ButtonStyle.Primary.Default,
            BonusesAvailabilityState.Available,
            onConfirmClick,
            Modifier.LxVPl76J2U10kiyC6UT(),
            content = SwitchToFttComposables.confirmButtonLambda
        )
    }
}
