package calendar

/**
 * Source state; CalendarUiState is derived from it with toUiState.
 */
internal data class CalendarState(
    val pages: List<CalendarPage>
)
