package brironia.payments.components

import androidx.compose.foundation.layout.gexcW06Hd4UWoVJiT
import androidx.compose.foundation.layout.nIQSBGRn7yOAGCPL9gAaozpATqYZA
import androidx.compose.runtime.Composable
import app.ui.components.ButtonSize
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import app.ui.components.EmptyState
import kX3O4KY8EsIRO3uLYxCLVW3SOT.zI5PjB1oVqht9HBpu3Ui
import nLPBCoEMuiBFEGhh.nNiFTJkQ1L9q5hTupQa0gw
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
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
            .gexcW06Hd4UWoVJiT(AppTheme.paddings.screen()),
        icon = ComposableSingletons.iconLambda,
        title = nNiFTJkQ1L9q5hTupQa0gw(ResourceIds5.payments_empty_message),
        subtitle = nNiFTJkQ1L9q5hTupQa0gw(ResourceIds5.payments_empty_submessage),
        content = if (shouldShowChatButton) {
            {
                // When shouldShowChatButton is false, content is null rather than an empty lambda,
                // so EmptyState gets no content slot at all.
                CustomButton(
                    "ChatButton",
                    style = ButtonStyle.Neutral,
                    size = ButtonSize.Neutral,
                    onClick = onChatClick,
                    content = ComposableSingletons.customButtonLambda
                )
            }
        } else null
    )
}
