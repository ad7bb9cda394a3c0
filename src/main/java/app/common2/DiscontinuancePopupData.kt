package app.common2

/** The trading-discontinuance popup: the amount that its text names. */
class DiscontinuancePopupData(
    val amount: String,
) : PopupData(
    popupType = NotificationType.TRADING_DISCONTINUANCE,
    priority = PopupData.Priority.HIGH,
)
