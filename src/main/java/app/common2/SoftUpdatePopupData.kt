/*
 * Soft-update popup holding the app logo; it leaves liveTime to PopupData's default.
 */
package app.common2

import android.graphics.drawable.Drawable

internal data class SoftUpdatePopupData(
    val appLogo: Drawable,
) : PopupData(
    popupType = NotificationType.SOFT_UPDATE,
    priority = PopupData.Priority.MEDIUM,
)
