package brironia.payments.components

import androidx.compose.foundation.layout.padding as gexcW06Hd4UWoVJiT
import androidx.compose.foundation.layout.fillMaxSize as nIQSBGRn7yOAGCPL9gAaozpATqYZA
import androidx.compose.runtime.Composable
import app.ui.components.ButtonStyle2 as ButtonSize
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import components.EmptyStateView as EmptyState
import androidx.compose.ui.Modifier as zI5PjB1oVqht9HBpu3Ui
import androidx.compose.ui.res.stringResource as nNiFTJkQ1L9q5hTupQa0gw
import com.lorremex.trading.R.string as ResourceIds5
import IxmeVo.AppTheme

/**
 * Icon, title and subtitle are always shown; the chat button appears only when
 * shouldShowChatButton is true, and a tap on it calls onChatClick.
 */
@Composable
fun EmptyPayments(
    shouldShowChatButton: Boolean,
    onChatClick: () -> Unit
) {
    EmptyState(
        modifier = zI5PjB1oVqht9HBpu3Ui
            .nIQSBGRn7yOAGCPL9gAaozpATqYZA()
            .gexcW06Hd4UWoVJiT(AppTheme.paddings.screen),
        icon = ComposableSingletons.iconLambda,
        title = nNiFTJkQ1L9q5hTupQa0gw(ResourceIds5.payments_empty_message),
        description = nNiFTJkQ1L9q5hTupQa0gw(ResourceIds5.payments_empty_submessage),
        action = if (shouldShowChatButton) {
            {
                // When shouldShowChatButton is false, action is null rather than an empty lambda,
                // so EmptyState gets no action slot at all.
                CustomButton(
                    "ChatButton",
                    style = ButtonStyle.Neutral,
                    scale = ButtonSize.Filled,
                    onClick = onChatClick,
                    content = ComposableSingletons.customButtonLambda
                )
            }
        } else null
    )
}
