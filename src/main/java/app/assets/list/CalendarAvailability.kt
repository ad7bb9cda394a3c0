/*
 * Holds three calendar availability flags together as one immutable value.
 */
package app.assets.list

data class CalendarAvailability(
    val isCalendarEnabled: Boolean,
    val isCryptoCalendarEnabled: Boolean,
    val isCryptoContentAvailable: Boolean,
)
