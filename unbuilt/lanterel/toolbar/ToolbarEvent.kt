package lanterel.toolbar

/**
 * Click events of the toolbar.
 */
sealed interface ToolbarEvent {
    /**
     * Singleton events carry no payload, so repeated clicks compare equal.
     */
    data object PersonalCallbackClick : ToolbarEvent
    data object RalsaLorClick : ToolbarEvent
    data object DepositClick : ToolbarEvent
    data object RebuyClick : ToolbarEvent
    data object RefreshBalanceClick : ToolbarEvent
}
