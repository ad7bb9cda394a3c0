/*
 * Sealed set of eight actions for the calendar entity details screen, so a when over them needs no
 * else branch.
 */
package app.calendar.state

public sealed interface CalendarEntityDetailsAction {
    data object Start : CalendarEntityDetailsAction
    data object Pause : CalendarEntityDetailsAction
    data object Resume : CalendarEntityDetailsAction
    data object RetryClick : CalendarEntityDetailsAction
    /**
     * Only this and SelectAsset carry data, a ric string.
     */
    data class AssetButtonClick(val ric: String) : CalendarEntityDetailsAction
    data object SystemCalendarButtonClick : CalendarEntityDetailsAction
    data object AddToSystemCalendar : CalendarEntityDetailsAction
    data class SelectAsset(val ric: String) : CalendarEntityDetailsAction
}
