package app.deals

/**
 * User interactions on the deals screen.
 */
sealed interface DealsAction {

    /**
     * A page of the pager was selected.
     *
     * @param index index of the selected page.
     */
    data class PageSelected(val index: Int) : DealsAction
}
