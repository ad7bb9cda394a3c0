package app.common2

import cashback.CashbackPopupVO

/**
 * Данные для всплывающего окна по кэшбэку.
 */
internal class CashbackPopupData(
    val popupVO: CashbackPopupVO,
) : PopupData(
    popupType = NotificationType.CASHBACK,
    priority = PopupData.Priority.MEDIUM,
    liveTime = TimeoutConfig.defaultTimeout(),
)
