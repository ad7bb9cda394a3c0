/*
 * Commands to start, pause and resume the calendar, as singleton objects.
 */
package calendar

internal sealed interface CalendarCommand {
    data object Start: CalendarCommand
    data object Pause: CalendarCommand
    data object Resume: CalendarCommand
}
