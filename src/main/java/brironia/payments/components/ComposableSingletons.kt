/*
 * Holds the composable lambdas that EmptyPayments passes into its slots: one draws the
 * pending-chat icon, and one draws the chat label inside the chat button. Each lambda is a val on
 * an object, so it is created once and EmptyPayments hands the same instance to its slots on every
 * recomposition.
 */
package brironia.payments.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import IxmeVo.AppTheme

internal object ComposableSingletons {

    /**
     * Wraps iconContent so the icon slot of EmptyStateView always receives this single lambda
     * instance.
     */
    internal val iconLambda: @Composable (() -> Unit) = { iconContent() }

    /**
     * Builds the chat button's label from R.string.chat; the button's receiver is passed
     * through as this.
     */
    internal val customButtonLambda: @Composable (RowScope.() -> Unit) = { customButtonContent(this) }

    @Composable
    private fun customButtonContent(
        it: RowScope
    ) {
        // The label is looked up through stringResource, so it follows the current locale and
        // configuration.
        Text(
            text = stringResource(R.string.chat)
        )
    }

    @Composable
    private fun iconContent() {
        // Size comes from the theme's padding spacing and tint from the theme's icon colour; with
        // contentDescription null, accessibility services get no label for the icon.
        Icon(
            painter = painterResource(R.drawable.chat_pending_indicator),
            contentDescription = null,
            modifier = Modifier.size(AppTheme.spacings.padding),
            tint = AppTheme.colors.iconTint
        )
    }

    // Not referenced from anywhere else.
    private val chatButtonLambda: @Composable (() -> Unit) = { chatButtonContent() }

    @Composable
    private fun chatButtonContent() {
        EmptyPayments(
            shouldShowChatButton = true,
            onChatClick = {}
        )
    }
}
