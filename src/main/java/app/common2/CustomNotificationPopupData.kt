/*
 * Carries text, icon, clickability and a notification payload for a custom popup, tagged with
 * medium priority and the default timeout.
 */
package app.common2

import android.graphics.drawable.Drawable
import notifications.NotificationData

/**
 * Generated equals and hashCode cover only text, icon, isClickable and data.
 */
internal data class CustomNotificationPopupData(
    val text: String,
    val icon: Drawable,
    val isClickable: Boolean,
    val data: NotificationData,
) : PopupData(
    popupType = NotificationType.CUSTOM_NOTIFICATION,
    priority = PopupData.Priority.MEDIUM,
    liveTime = TimeoutConfig.defaultTimeout(),
)
