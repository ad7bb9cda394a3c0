/*
 * Describes one calendar page by the asset list category it shows.
 */
package calendar

import app.assets.list.CalendarCategory

internal data class CalendarPage(
    val type: CalendarCategory
)
