/*
 * Shows an upgrade card with a header icon, a localized title and description, and one button that
 * runs the caller's onUpgradeClick.
 */
package app.calendar.card

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.Strings
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import designsystem.InfoCard

@Composable
fun UpgradeToVipView(
    onUpgradeClick: () -> Unit, modifier: Modifier = Modifier
) {
    // The caller's modifier styles the whole card, while the button gets its own fillMaxWidth
    // modifier, so it spans the card's content width whatever the caller passes.
    InfoCard(
        modifier,
        CalendarIcons.upgradeHeader,
        stringResource(Strings.upgradeToVipTitle),
        stringResource(Strings.upgradeToVipDescription)
    ) {
        // Full-width button that triggers the upgrade flow
        CustomButton(
            "UpgradeToVipButton",
            ButtonStyle.Primary,
            ButtonStyle2.Filled,
            onUpgradeClick,
            Modifier.fillMaxWidth(),
            content = CalendarIcons.upgradeButton
        )
    }
}
