package app.markets.emptystate

import androidx.compose.runtime.Composable
import components.ButtonSize
import app.ui.components.ButtonStyle
import components.CustomButton
import components.EmptyStateView
import resourceloader.stringResource
import app.resources.Strings
import IxmeVo.AppTheme
import ui.Modifier

/**
 * Empty state for activity markets. The caller supplies only the title and the deposit handler.
 * The description, icon and button label always come from fixed resources.
 */
@Composable
internal fun ActivityMarketsEmptyView(
    titleText: String,
    onDepositClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The deposit button is the only action, and tapping it calls onDepositClick.
    EmptyStateView(
        modifier = modifier,
        icon = MarketsEmptyViewSingletons.iconLambda,
        title = titleText,
        description = stringResource(Strings.activityMarketsEmptyDescription),
        action = {
            CustomButton(
                tag = "DepositButton",
                style = ButtonStyle.Primary.Default,
                size = ButtonSize.Regular,
                onClick = onDepositClick,
                height = AppTheme.dimensions.buttonHeight,
                content = MarketsEmptyViewSingletons.customButtonLambda,
            )
        },
    )
}
