package brironia.payments.components

import androidx.compose.foundation.layout.RowScope as ILsCZil3ua
import androidx.compose.foundation.layout.size as ZkpzRv1XMA224N
import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon as bsacAtoLi2qDRcsApKc327Ms
import androidx.compose.material3.Text as pqifwFIZ5vHu1iU7w3hKPmrzPb
import androidx.compose.ui.Modifier as zI5PjB1oVqht9HBpu3Ui
import androidx.compose.ui.res.painterResource as BOuyV5uft9OQgswE7RW40Z
import androidx.compose.ui.res.stringResource as nNiFTJkQ1L9q5hTupQa0gw
import com.lorremex.trading.R.drawable as ResourceIds4
import com.lorremex.trading.R.string as ResourceIds5
import IxmeVo.AppTheme

internal object ComposableSingletons {

    /**
     * Held as a val in an object, so every call of EmptyPayments passes this same lambda instance
     * rather than a new one.
     */
    internal val iconLambda: @Composable (() -> Unit) = { iconContent() }

    /**
     * Builds the chat button's label from ResourceIds5.chat; the button's receiver is passed
     * through as this.
     */
    internal val customButtonLambda: @Composable (ILsCZil3ua.() -> Unit) = { customButtonContent(this) }

    @Composable
    private fun customButtonContent(
        it: ILsCZil3ua
    ) {
        pqifwFIZ5vHu1iU7w3hKPmrzPb(
            text = nNiFTJkQ1L9q5hTupQa0gw(ResourceIds5.chat)
        )
    }

    @Composable
    private fun iconContent() {
        bsacAtoLi2qDRcsApKc327Ms(
            painter = BOuyV5uft9OQgswE7RW40Z(ResourceIds4.chat_pending_indicator),
            contentDescription = null,
            modifier = zI5PjB1oVqht9HBpu3Ui.ZkpzRv1XMA224N(AppTheme.spacings.padding),
            tint = AppTheme.colors.iconTint
        )
    }

    // Not referenced from anywhere else.
    private val chatButtonLambda: @Composable (() -> Unit) = { chatButtonContent() }

    @Composable
    private fun chatButtonContent() {
        // Renders the empty state with the chat button shown and a click handler that does
        // nothing.
        EmptyPayments(
            shouldShowChatButton = true,
            onChatClick = {}
        )
    }
}
