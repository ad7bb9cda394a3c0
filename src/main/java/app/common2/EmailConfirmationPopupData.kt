/*
 * Email-confirmation popup with no data of its own: medium priority, default timeout.
 */
package app.common2

internal class EmailConfirmationPopupData : PopupData(
    popupType = NotificationType.EMAIL_CONFIRMATION,
    priority = PopupData.Priority.MEDIUM,
    liveTime = TimeoutConfig.defaultTimeout(),
)
