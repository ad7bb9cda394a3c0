/*
 * Renders the cashback upgrade row as a card-style list item with an icon, a title, a description
 * and one primary button. The description shows the view object's percent, and the button passes
 * its clicks straight to the caller's callback. The composable keeps no state of its own, so all
 * of its data comes from its parameters.
 */
package cashback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.ListItem
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
internal fun CashbackUpgradeStatusItem(
    vo: CashbackUpgradeStatusItemVO,
    onUpgradeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its settings apply before the test tag and layout. The
    // background is applied before the padding, so the surface colour and card shape fill the
    // whole row and only the content is inset.
    ListItem(
        modifier = modifier
            .testTag("UpgradeStatus")
            .fillMaxWidth()
            .background(AppTheme.colors.surface, AppTheme.shapes.card)
            .padding(AppTheme.paddings.medium),
        icon = { Icon(painterResource(R.drawable.ic_cashback_upgrade), contentDescription = null) },
        title = stringResource(R.string.cashback_title_upgrade_status),
        description = stringResource(R.string.cashback_description_upgrade_status, vo.cashbackPercent),
        content = {
            CustomButton(
                "MainActionButton",
                style = ButtonStyle.Primary,
                scale = ButtonStyle2.ButtonRole,
                onClick = onUpgradeClick,
                content = { Text(stringResource(R.string.cashback_action_text_upgrade)) },
            )
        }
    )
}
