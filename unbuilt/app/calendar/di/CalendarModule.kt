/*
 * Supplies calendar objects to a Metro dependency graph, with each @Provides function building one
 * object from the values the graph injects as its parameters. Two loader types wrap a
 * CalendarApiService, and three preference-backed classes are built from a DepositStep.
 */
package app.calendar.di

import android.content.Context
import app.assets.list.CalendarApiService
import app.assets.list.CalendarAvailabilityUseCase
import app.assets.list.CalendarSettingsRepository
import app.assets.list.CalendarLanterelButtonVisibilityUseCase
import app.assets.list.CalendarUnseenState
import app.assets.list.DepositStep
import app.calendar.viewmodel.CalendarLoadRunner
import calendar.systemcalendar.SystemCalendarInfoChecker
import calendar.systemcalendar.SystemCalendarRepository
import calendarloader.CalendarLoader
import dev.zacsweers.metro.Provides
import trading.state.TradingStateProvider

object CalendarModule {

    /**
     * This and the next provider both pass the injected CalendarApiService straight to a
     * constructor.
     */
    @Provides
    fun provideCalendarLoader(calendarLoader: CalendarApiService): CalendarLoader {
        return CalendarLoader(calendarLoader)
    }

    @Provides
    fun provideCalendarLoadRunner(
        calendarLoader: CalendarApiService
    ): CalendarLoadRunner {
        return CalendarLoadRunner(calendarLoader)
    }

    /**
     * The SystemCalendarRepository argument can be supplied by provideSystemCalendarRepository in
     * this module; declaration order within the object does not matter to the graph.
     */
    @Provides
    fun provideSystemCalendarSource(
        context: Context,
        systemCalendarRepository: SystemCalendarRepository
    ): SystemCalendarInfoChecker {
        return SystemCalendarInfoChecker(context, systemCalendarRepository)
    }

    /**
     * The CalendarSettingsRepository argument can come from the last provider in this module.
     */
    @Provides
    fun provideCalendarUseCase(
        calendarAvailabilityUseCase: CalendarAvailabilityUseCase,
        tradingStateUseCase: TradingStateProvider,
        calendarSettingsRepository: CalendarSettingsRepository
    ): CalendarLanterelButtonVisibilityUseCase {
        return CalendarLanterelButtonVisibilityUseCase(
            calendarAvailabilityUseCase,
            tradingStateUseCase,
            calendarSettingsRepository
        )
    }

    /**
     * This and the next two providers each wrap the same injected DepositStep type, and with no
     * scope annotation each request constructs a new wrapper.
     */
    @Provides
    fun provideCalendarPrefs(
        calendarPrefs: DepositStep
    ): CalendarUnseenState = CalendarUnseenState(calendarPrefs)

    @Provides
    fun provideSystemCalendarRepository(
        calendarPrefs: DepositStep
    ): SystemCalendarRepository = SystemCalendarRepository(calendarPrefs)

    @Provides
    fun provideCalendarSettingsRepository(
        calendarPrefs: DepositStep
    ): CalendarSettingsRepository = CalendarSettingsRepository(calendarPrefs)
}
