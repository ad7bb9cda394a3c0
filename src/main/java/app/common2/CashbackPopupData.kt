package app.common2

import cashback.CashbackPopupVO as CashbackPopupItem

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
