package app.common2

/**
 * The make-deposit popup that the trading screen shows when a real account's balance has run out
 * (MakeDepositPopupHolder draws it; its tap opens the cashier). Written because no file holds it:
 * PopupsActionHandler names it. It has no fields, as EmailConfirmationPopupData.
 */
internal class ZeroBalancePopupData : PopupData(
    popupType = NotificationType.MAKE_DEPOSIT,
    priority = PopupData.Priority.MEDIUM,
    liveTime = TimeoutConfig.defaultTimeout(),
)
