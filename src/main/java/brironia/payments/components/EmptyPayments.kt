/*
 * Renders the payments empty state as a full-screen EmptyStateView with the chat-pending icon, an
 * empty-payments title and a sub-message. When shouldShowChatButton is true, it adds a neutral,
 * filled chat button whose click calls onChatClick, and the icon and button label come from
 * ComposableSingletons.
 */
package brironia.payments.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import components.EmptyStateView
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import IxmeVo.AppTheme

/**
 * onChatClick is passed to the button only when shouldShowChatButton is true, so with false it is
 * never invoked.
 */
@Composable
fun EmptyPayments(
    shouldShowChatButton: Boolean,
    onChatClick: () -> Unit
) {
    // fillMaxSize comes before padding, so the view takes all available space and the screen
    // padding insets its content inside that space.
    EmptyStateView(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.paddings.screen),
        icon = ComposableSingletons.iconLambda,
        title = stringResource(R.string.payments_empty_message),
        description = stringResource(R.string.payments_empty_submessage),
        action = if (shouldShowChatButton) {
            {
                // When shouldShowChatButton is false, action is null rather than an empty lambda,
                // so EmptyStateView gets no action slot at all.
                CustomButton(
                    "ChatButton",
                    style = ButtonStyle.Neutral,
                    scale = ButtonStyle2.Filled,
                    onClick = onChatClick,
                    content = ComposableSingletons.customButtonLambda
                )
            }
        } else null
    )
}
