package app.assets.list

import app.flow2.observableDefault
import prefs.CalendarPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Хранит флаг "календарь не просмотрен" и отдаёт [unseenStateFlow].
 *
 * Сохранение в [CalendarPrefs] (preferences) происходит при изменении флага.
 */
class CalendarUnseenState(private val calendarPrefs: CalendarPrefs) {

    /**
     * Initial value is read from preferences once, at construction.
     */
    private val unseenState = MutableStateFlow(calendarPrefs.isCalendarUnseen)

    /**
     * Флаг "календарь не просмотрен"
     */
    var isCalendarUnseen by unseenState.observableDefault { calendarPrefs.isCalendarUnseen = it }
        /**
         * Writes stay inside this class, and each one is persisted to the prefs' isCalendarUnseen.
         */
        private set
    val unseenStateFlow: Flow<Boolean> = unseenState

    /**
     * Проставить [isCalendarUnseen] в `false`.
     */
    fun markCalendarSeen() {
        isCalendarUnseen = false
    }
}
