package SolmeRia

import androidx.compose.foundation.layout.ILsCZil3ua
import androidx.compose.runtime.Composable
import ui.dialog.Text
import dashboard.MoreDashboardState
import res.ResourceIds
import resources.stringResource
import theme.AppTheme

/**
 * Composable singleton lambdas of the mixed items UI.
 */
internal object MixedItemsComposableSingletons {
    /**
     * Mixed items with sample state and no-op callbacks.
     */
    val mixedItemLambda: @Composable () -> Unit = {
        val state = MoreDashboardState.uiState()

        // Interactions are ignored
        MixedItemsContent(
            state = state,
            onItemClick = {},
            onSeeAllClick = {},
        )
    }

    /**
     * Label of a custom button.
     */
    val customButtonLambda: @Composable ILsCZil3ua.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.customButtonLabel),
            style = AppTheme.typography.buttonLabel,
        )
    }
}
