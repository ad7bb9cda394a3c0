/*
 * Render model holding the pages and whether the tab row is shown.
 */
package calendar

internal data class CalendarUiState(
    val pages: List<CalendarPage>,
    val isTabsVisible: Boolean
)
