/*
 * Maps state to UI state, showing tabs only for two or more pages.
 */
package calendar

internal fun CalendarState.toUiState() = CalendarUiState(
    pages = pages,
    isTabsVisible = pages.size > 1
)
