/*
 * Defines the toolbar's events: five click objects that carry no data, and one event carrying text
 * for an error snackbar.
 */
package lanterel.toolbar

import app.text.TextSource

/**
 * Click events of the toolbar.
 */
sealed interface ToolbarEvent {
    data object PersonalCallbackClick : ToolbarEvent
    data object RalsaLorClick : ToolbarEvent
    data object DepositClick : ToolbarEvent
    data object RebuyClick : ToolbarEvent
    data object RefreshBalanceClick : ToolbarEvent
    data class ShowErrorSnackbar(val textSource: TextSource) : ToolbarEvent
}
