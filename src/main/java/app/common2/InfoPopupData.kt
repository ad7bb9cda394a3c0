/*
 * Info popup that takes its lifetime and unique id from the caller rather than defaults, and whose
 * icon may be null.
 */
package app.common2

import android.graphics.drawable.Drawable

internal class InfoPopupData(
    id: String,
    liveTime: Long,
    val isIconVisible: Boolean,
    val icon: Drawable?,
    val text: String,
) : PopupData(
    popupType = NotificationType.INFO,
    priority = PopupData.Priority.MEDIUM,
    liveTime = liveTime,
    uniqueId = id,
)
