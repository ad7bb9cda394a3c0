/*
 * Renders the empty state for deals through EmptyStateView, using a shared icon, the caller's
 * title and a resolved description string. When showDepositButton is true it also passes a primary
 * deposit button that forwards clicks to onDepositClick.
 */
package dormeno

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.ButtonSize
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import components.EmptyStateView
import com.lorremex.trading.R.string as Strings
import resources.resolveString
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun DealsEmptyView(
    titleText: String,
    showDepositButton: Boolean,
    onDepositClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val icon = DealsEmptyViewSingletons.emptyIcon
    val description = resolveString(Strings.dealsEmptyDescription)
    EmptyStateView(
        modifier,
        icon,
        titleText,
        description,
        action = if (showDepositButton) {
            {
                // The button's label comes from the shared depositButtonContent lambda and its
                // shape from the theme's button shape.
                CustomButton(
                    "DepositButton",
                    ButtonStyle.Primary,
                    ButtonSize.Regular,
                    onDepositClick,
                    shape = AppTheme.shapes.button,
                    content = DealsEmptyViewSingletons.depositButtonContent,
                )
            }
        } else {
            // With showDepositButton false, no action lambda is passed, so no deposit button is
            // composed by this function.
            null
        },
    )
}
