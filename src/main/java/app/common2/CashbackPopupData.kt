package app.common2

import app.cashback.popup.CashbackPopupItem

/**
 * Данные для всплывающего окна по кэшбэку.
 */
internal class CashbackPopupData(
    val popupVO: CashbackPopupItem,
) : PopupData(
    popupType = NotificationType.CASHBACK,
    priority = PopupData.Priority.MEDIUM,
    liveTime = TimeoutConfig.defaultTimeout(),
)
