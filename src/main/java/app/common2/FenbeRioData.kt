package app.common2

import fenberio.FenbeRioVO

/**
 * The increased-profit popup: its text, image and the end of the offer that the holder counts down
 * to.
 */
data class FenbeRioData(
    val popupVO: FenbeRioVO,
) : PopupData(
    popupType = NotificationType.INCREASED_PROFIT,
    priority = PopupData.Priority.HIGH,
    uniqueId = popupVO.id,
)
