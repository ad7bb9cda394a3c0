/*
 * Sealed request type whose single case holds a title and begin date.
 */
package app.calendar.state

import java.util.Date

public sealed class CalendarRequest {
    public data class AddToSystemCalendarRequest(
        val title: String,
        val beginDate: Date,
    ) : CalendarRequest()
}
