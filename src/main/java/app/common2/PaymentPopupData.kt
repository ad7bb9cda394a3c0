/*
 * Payment popup with string status and amount; liveTime is omitted, so PopupData's default
 * applies.
 */
package app.common2

internal data class PaymentPopupData(
    val status: String,
    val amount: String
) : PopupData(
    popupType = NotificationType.PAYMENT,
    priority = PopupData.Priority.MEDIUM,
)
