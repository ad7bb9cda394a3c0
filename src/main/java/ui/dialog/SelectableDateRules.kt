package ui.dialog

/**
 * Defines which dates and years may be selected.
 */
interface SelectableDateRules {

    /**
     * Returns `true` if the specified date in _UTC milliseconds from the epoch_
     * should be selectable.
     */
    @Suppress("UNUSED_PARAMETER")
    fun isSelectableDate(utcTimeMillis: Long): Boolean = true

    /**
     * Returns `true` if the year should be selectable.
     */
    @Suppress("UNUSED_PARAMETER")
    fun isSelectableYear(year: Int): Boolean = true
}
