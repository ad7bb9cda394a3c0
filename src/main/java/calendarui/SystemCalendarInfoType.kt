package calendarui

/**
 * Which system calendar info sheet to show: the first-time one, or the one after it was seen
 * without the calendar permission granted.
 */
enum class SystemCalendarInfoType {
    SYSTEM_CALENDAR_INFO_NOT_VIEWED,
    SYSTEM_CALENDAR_INFO_VIEWED
}
