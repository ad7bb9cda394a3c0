/*
 * Holds the economic calendar screen's state in an Orbit container and turns user actions into
 * state changes, info sheets and navigation. The initial state takes two flags from the settings
 * repository and a default date range from the date provider. The flag setters write to the
 * repository first and then reduce the state, so the stored value and the shown value stay in
 * step. Date edits, the reset and day toggling only reduce the state. buildPagedEvents hands a
 * given state's range and category to the use case.
 */
package app.calendar.viewmodel

import androidx.lifecycle.ViewModel
import app.assets.list.CalendarCategory
import app.assets.list.CalendarSettingsRepository
import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.CalendarDayItem
import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.CalendarUiState
import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.BridaViaStateMapper
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.navigation.TabNavigationController
import app.sheet.SheetController
import com.lorremex.trading.common.analitycs.EconomicCalendarEventLogger
import com.lorremex.trading.modules.calendar.entityDetails.CalendarEntityDetailsScreen as EntityDetailsScreen
import com.lorremex.trading.modules.info.InfoScreen
import java.time.LocalDate

class EconomicCalendarViewModel(
    private val uiStateMapper: BridaViaStateMapper,
    private val economicDateProvider: EconomicDateProvider,
    private val calendarSettingsRepository: CalendarSettingsRepository,
    private val economicUseCase: EconomicEventsUseCase,
    private val sheetController: SheetController,
    private val calendarSettingsInfoProvider: CalendarSettingsInfoProvider,
    private val tabNavigationController: TabNavigationController,
    private val calendarAnalytics: EconomicCalendarEventLogger
) : ViewModel(), ContainerHost<CalendarUiState, Nothing> {

    /**
     * Built when the property is initialised, from values read from the repository and provider at
     * that moment; later changes to those sources reach the state only through the methods below.
     */
    override val container = stateContainer<CalendarUiState, Nothing>(createInitialState())

    private fun createInitialState() = CalendarUiState(
        isImportantOnlyEnabled = calendarSettingsRepository.isCalendarEnabled(),
        isEventsOnChartEnabled = calendarSettingsRepository.getNotificationsEnabled(),
        dateFrom = economicDateProvider.getStartDate(),
        dateTo = economicDateProvider.getEndDate(),
        selectedDate = null
    )

    /**
     * Reloads the provider's default range rather than reusing the first values, and clears the
     * selected day so the range filter applies again.
     */
    fun resetDateRange() {
        intent {
            reduce {
                state.copy(
                    dateFrom = economicDateProvider.getStartDate(),
                    dateTo = economicDateProvider.getEndDate(),
                    selectedDate = null
                )
            }
        }
    }

    /**
     * Changes only dateFrom; dateTo and any selected day are left as they are.
     */
    fun setStartDate(date: LocalDate) {
        intent {
            reduce {
                state.copy(dateFrom = date)
            }
        }
    }

    fun setEndDate(date: LocalDate) {
        intent {
            reduce {
                state.copy(dateTo = date)
            }
        }
    }

    /**
     * The repository write runs right away on the caller's thread, while the state update runs
     * inside the queued intent.
     */
    fun setCalendarEnabled(isEnabled: Boolean) {
        calendarSettingsRepository.setCalendarEnabled(isEnabled)
        intent {
            reduce {
                state.copy(isImportantOnlyEnabled = isEnabled)
            }
        }
    }


    /**
     * Same write-then-reduce order as setCalendarEnabled, here for the notifications flag and
     * isEventsOnChartEnabled.
     */
    fun setNotificationsEnabled(isEnabled: Boolean) {
        calendarSettingsRepository.setNotificationsEnabled(isEnabled)
        intent {
            reduce {
                state.copy(isEventsOnChartEnabled = isEnabled)
            }
        }
    }

    /**
     * Tapping the day that is already selected clears the selection, and tapping another day moves
     * it there; for example, tapping day A, then A again, leaves nothing selected.
     */
    fun toggleSelectedDay(dayItem: CalendarDayItem) {
        intent {
            reduce {
                state.copy(
                    selectedDate = if (state.selectedDate == dayItem.date) null else dayItem.date,
                )
            }
        }
    }

    /**
     * Both the sheet title and its text come from the info provider.
     */
    fun showUpgradeInfo() {
        sheetController.replaceScreen(
            InfoScreen(
                title = calendarSettingsInfoProvider.getUpgradeTitle(),
                text = calendarSettingsInfoProvider.getUpgradeText()
            )
        )
    }

    fun showCalendarInfo() {
        sheetController.replaceScreen(
            InfoScreen(
                title = calendarSettingsInfoProvider.getCalendarInfoTitle(),
                text = calendarSettingsInfoProvider.getCalendarInfoText()
            )
        )
    }

    /**
     * Logs the click with the fixed source "sidebar" before opening details for this id under the
     * ECONOMIC category.
     */
    fun openEntityDetails(id: String) {
        calendarAnalytics.logCalendarEconomicClick("sidebar")
        tabNavigationController.addScreen(
            screen = EntityDetailsScreen(
                id,
                CalendarCategory.ECONOMIC
            )
        )
    }

    /**
     * Gives callers the same mapper instance that this view model holds.
     */
    fun getUiStateMapper(): BridaViaStateMapper = uiStateMapper

    // A selected day narrows the requested range to that single day.
    fun buildPagedEvents(
        state: CalendarUiState
    ) = economicUseCase.reduce(
        startDate = state.selectedDate ?: state.dateFrom,
        endDate = state.selectedDate ?: state.dateTo,
        category = state.category
    )
}
