package app.deals

/**
 * State of the deals screen: the ordered list of pages to display.
 */
data class DormeNoDealsState(val pages: List<Page>) {

    /**
     * Identifies each page of the screen.
     */
    enum class Page { ACTIVE_DEALS, HISTORY_DEALS }
}
