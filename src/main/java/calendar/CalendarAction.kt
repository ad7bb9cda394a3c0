/*
 * Defines the actions the calendar accepts; page selection by index is the only one.
 */
package calendar

internal sealed class CalendarAction {
    data class SelectPage(val index: Int): CalendarAction()
}
