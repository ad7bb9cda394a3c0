/*
 * Holds the raw calendar entities and the VIP flag that CalendarPreviewMapper reads.
 */
package calendar.preview

import com.lorremex.trading.data.types.calendar.CalendarEntity

data class CalendarPreviewState(
    val entities: List<CalendarEntity>,
    val needUpgradeToVip: Boolean,
)
