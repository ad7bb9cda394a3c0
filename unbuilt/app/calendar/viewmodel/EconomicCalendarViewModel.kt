package app.calendar.viewmodel

import androidx.lifecycle.ViewModel
import app.assets.list.CalendarCategory
import app.assets.list.CalendarSettingsRepository
import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.CalendarDayItem
import calendar.CalendarUiState
import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.BridaViaStateMapper
import app.core.launcher.ScopeLauncher
import app.core.store.stateStore
import app.navigation.TabNavigationController
import app.sheet.SheetController
import com.lorremex.trading.common.analitycs.EconomicCalendarEventLogger
import com.lorremex.trading.modules.calendar.entityDetails.EntityDetailsScreen
import com.lorremex.trading.modules.info.CalendarSettingsInfo
import java.time.LocalDate
import javax.inject.Inject

class EconomicCalendarViewModel @Inject constructor(
    private val uiStateMapper: BridaViaStateMapper,
    private val economicDateProvider: EconomicDateProvider,
    private val calendarSettingsRepository: CalendarSettingsRepository,
    private val economicUseCase: EconomicEventsUseCase,
    private val sheetController: SheetController,
    private val calendarSettingsInfoProvider: CalendarSettingsInfoProvider,
    private val tabNavigationController: TabNavigationController,
    private val calendarAnalytics: EconomicCalendarEventLogger
) : ViewModel(), ScopeLauncher {

    /**
     * The initial state reads the saved settings and the default dates once, when the view model
     * is created.
     */
    override val store = stateStore(createInitialState())

    private fun createInitialState() = CalendarUiState(
        isProEnabled = calendarSettingsRepository.isCalendarEnabled(),
        isNotificationsEnabled = calendarSettingsRepository.getNotificationsEnabled(),
        startDate = economicDateProvider.getStartDate(),
        endDate = economicDateProvider.getEndDate(),
        selectedDay = null
    )

    /**
     * This restores the provider's default range and also clears any selected day. Otherwise a
     * leftover selection would keep narrowing the events to one day.
     */
    fun resetDateRange() {
        launch {
            reduce {
                state.copy(
                    startDate = economicDateProvider.getStartDate(),
                    endDate = economicDateProvider.getEndDate(),
                    selectedDay = null
                )
            }
        }
    }

    fun setStartDate(date: LocalDate) {
        launch {
            reduce {
                state.copy(startDate = date)
            }
        }
    }

    fun setEndDate(date: LocalDate) {
        launch {
            reduce {
                state.copy(endDate = date)
            }
        }
    }

    /**
     * The setting is saved to the repository right away, before the launched state update runs, so
     * the stored value is written even if the UI state changes later.
     */
    fun setCalendarEnabled(isEnabled: Boolean) {
        calendarSettingsRepository.setCalendarEnabled(isEnabled)
        launch {
            reduce {
                state.copy(isProEnabled = isEnabled)
            }
        }
    }


    /**
     * As with setCalendarEnabled, the repository write comes before the UI state update.
     */
    fun setNotificationsEnabled(isEnabled: Boolean) {
        calendarSettingsRepository.setNotificationsEnabled(isEnabled)
        launch {
            reduce {
                state.copy(isNotificationsEnabled = isEnabled)
            }
        }
    }

    /**
     * Tapping the day that is already selected clears the selection, and any other day replaces
     * it. With no selected day, buildPagedEvents falls back to the full start to end range.
     */
    fun toggleSelectedDay(dayItem: CalendarDayItem) {
        launch {
            reduce {
                state.copy(
                    selectedDay = if (state.selectedDay == dayItem.date) null else dayItem.date,
                )
            }
        }
    }

    fun showUpgradeInfo() {
        sheetController.replaceScreen(
            CalendarSettingsInfo(
                title = calendarSettingsInfoProvider.getUpgradeTitle(),
                text = calendarSettingsInfoProvider.getUpgradeText()
            )
        )
    }

    fun showCalendarInfo() {
        sheetController.replaceScreen(
            CalendarSettingsInfo(
                title = calendarSettingsInfoProvider.getStartDate(),
                text = calendarSettingsInfoProvider.getEndDate()
            )
        )
    }

    /**
     * The click is always logged with the source "sidebar" before the details screen is opened.
     */
    fun openEntityDetails(id: String) {
        calendarAnalytics.logCalendarEconomicClick("sidebar")
        tabNavigationController.addScreen(
            screen = EntityDetailsScreen(
                entityId = id,
                category = CalendarCategory.ECONOMIC
            )
        )
    }

    fun getUiStateMapper(): BridaViaStateMapper = uiStateMapper

    // A selected day narrows the requested range to that single day.
    fun buildPagedEvents(
        state: CalendarUiState
    ) = economicUseCase.reduce(
        startDate = state.selectedDay ?: state.startDate,
        endDate = state.selectedDay ?: state.endDate,
        category = state.category
    )
}
