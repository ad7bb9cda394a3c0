/*
 * Shows an empty-state view built from an icon, a caller-supplied title, a description from string
 * resources and a deposit button. The button forwards taps to onDepositClick. The icon and the
 * button label are shared lambdas from MarketsEmptyViewSingletons.
 */
package app.markets.emptystate

import androidx.compose.runtime.Composable
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import components.EmptyStateView
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import androidx.compose.ui.Modifier

@Composable
internal fun ActivityMarketsEmptyView(
    titleText: String,
    onDepositClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The deposit button carries the test tag "DepositButton", so UI tests that find it by that
    // tag depend on this exact string.
    EmptyStateView(
        modifier = modifier,
        icon = MarketsEmptyViewSingletons.iconLambda,
        title = titleText,
        description = stringResource(R.string.activityMarketsEmptyDescription),
        action = {
            CustomButton(
                testTag = "DepositButton",
                style = ButtonStyle.Primary,
                scale = ButtonStyle2.Filled,
                onClick = onDepositClick,
                content = MarketsEmptyViewSingletons.customButtonLambda,
            )
        },
    )
}
