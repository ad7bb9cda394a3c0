package calendarui

import com.lorremex.trading.R

/** Written because no file holds it: the system calendar sheet's state, which of its two infos it shows. */
data class InitialState(val screenType: SystemCalendarInfoType)

/** Written because no file holds it: the system calendar sheet's texts. */
data class SystemCalendarUiState(val titleRes: Int, val bodyRes: Int, val labelRes: Int)

/**
 * Written because no file holds it: the texts of each system calendar info, the first one that
 * tells what the button does, and the one that asks for the calendar permission.
 */
class UiStateMapper {
    fun map(state: InitialState): SystemCalendarUiState = when (state.screenType) {
        SystemCalendarInfoType.SYSTEM_CALENDAR_INFO_NOT_VIEWED -> SystemCalendarUiState(
            R.string.system_calendar_title, R.string.system_calendar_text, R.string.system_calendar_confirm,
        )
        SystemCalendarInfoType.SYSTEM_CALENDAR_INFO_VIEWED -> SystemCalendarUiState(
            R.string.system_calendar_title, R.string.system_calendar_permission_text, R.string.system_calendar_allow,
        )
    }
}
