/*
 * Wraps one verification item as a doc-verification popup with medium priority and the default
 * timeout.
 */
package app.common2

internal data class DocVerificationPopupData(
    val docVerificationPopupType: DocVerificationItem
) : PopupData(
    popupType = NotificationType.DOC_VERIFICATION,
    priority = PopupData.Priority.MEDIUM,
    liveTime = TimeoutConfig.defaultTimeout(),
)
