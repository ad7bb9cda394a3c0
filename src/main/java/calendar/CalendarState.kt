package calendar

/**
 * Source state; CalendarUiState is derived from it with toUiState.
 */
internal data class CalendarState(
    val pages: List<CalendarPage>
) {
    /** Written because no file holds it: the same state over the pages that the provider gives now. */
    fun withPages(pages: List<CalendarPage>): CalendarState = copy(pages = pages)
}
