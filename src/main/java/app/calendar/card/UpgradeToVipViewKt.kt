package app.calendar.card

import androidx.compose.foundation.layout.LxVPl76J2U10kiyC6UT
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.stringResource
import app.resources.Strings
import app.ui.components.Button
import app.ui.components.ButtonSize
import app.ui.components.ButtonStyle
import app.ui.components.PromoCard

/**
 * The caller's modifier applies to the whole card. The button always starts from a fresh Modifier,
 * so caller padding or sizing never reaches it. Each press calls onUpgradeClick.
 */
@Composable
fun UpgradeToVipView(
    onUpgradeClick: () -> Unit, modifier: Modifier = Modifier
) {
    PromoCard(
        modifier,
        CalendarIcons.upgradeHeader,
        stringResource(Strings.upgradeToVipTitle),
        stringResource(Strings.upgradeToVipDescription)
    ) {
        // Full-width button that triggers the upgrade flow
        Button(
            "UpgradeToVipButton",
            ButtonStyle.Primary,
            ButtonSize.Large,
            onUpgradeClick,
            Modifier.LxVPl76J2U10kiyC6UT(),
            icon = CalendarIcons.upgradeButton
        )
    }
}
