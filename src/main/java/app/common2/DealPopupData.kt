package app.common2

/**
 * A deals popup of the trading screen (deals, blitz deal or tournament deals): its title and
 * income text in the income's colour; it glows when it is shown within a second of [timestamp].
 */
class DealPopupData(
    type: NotificationType,
    val title: String,
    val incomeLabel: String,
    val incomeColor: Int,
    val timestamp: Long,
    val glowEnabled: Boolean,
) : PopupData(
    popupType = type,
    priority = PopupData.Priority.MEDIUM,
)
