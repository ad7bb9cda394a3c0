package tAAr5H2StEeacSzSyQFbK2j6pw8ZA

/**
 * When non-null, selectedItem is taken from items, matched by date.
 */
data class DayItems(
    // All day items of the range
    val items: List<CalendarDayItem>,

    // Currently selected day item, or null if none matches
    val selectedItem: CalendarDayItem?
)
