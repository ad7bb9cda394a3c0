/*
 * Picks which system-calendar info screen to show, if any: the repository flag is checked first,
 * then the write-calendar permission, and the result is null when neither applies.
 */
package calendar.systemcalendar

import android.content.Context
import app.channel.isWriteCalendarPermissionGranted
import calendarui.SystemCalendarInfoType

class SystemCalendarInfoChecker(
    private val context: Context,
    private val systemCalendarRepository: SystemCalendarRepository,
) {
    fun getInfoType(): SystemCalendarInfoType? {
        return when {
            // Because the flag is checked first, a true flag yields
            // SYSTEM_CALENDAR_INFO_NOT_VIEWED whatever the permission state.
            systemCalendarRepository.isViewed() -> {
                SystemCalendarInfoType.SYSTEM_CALENDAR_INFO_NOT_VIEWED
            }
            !context.isWriteCalendarPermissionGranted() -> {
                SystemCalendarInfoType.SYSTEM_CALENDAR_INFO_VIEWED
            }
            else -> {
                null
            }
        }
    }
}
