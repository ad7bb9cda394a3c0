package app.assets.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import trading.state.TradingState
import trading.state.TradingStateProvider

class CalendarLanterelButtonVisibilityUseCase(
    private val calendarAvailabilityUseCase: CalendarAvailabilityUseCase,
    private val tradingStateUseCase: TradingStateProvider,
    private val calendarSettingsRepository: CalendarSettingsRepository,
) {

    /**
     * Видимость кнопки событий на графике трейдрума. Реактивный поток: пересчитывается при смене
     * trading state, доступности календаря и выключении/включении эвентов на графике.
     */
    val isButtonVisibleFlow: Flow<Boolean> =
        combine(
            tradingStateUseCase.observeTradingState(),
            calendarAvailabilityUseCase.calendarAvailabilityFlow(),
            calendarSettingsRepository.observeEventsOnChartEnabled(),
        ) { tradingState, calendarAvailability, isEventsOnChartEnabled ->
            isCalendarLanterelButtonVisible(tradingState, calendarAvailability, isEventsOnChartEnabled)
        }

    /**
     * The events-on-chart setting is checked first and hides the button whatever the asset or
     * availability.
     */
    private fun isCalendarLanterelButtonVisible(
        tradingState: TradingState,
        availability: CalendarAvailability,
        isEventsOnChartEnabled: Boolean,
    ): Boolean {
        val tradingAsset = tradingState.tradingTool

        // если выключены события на графике - не показываем кнопку
        if (!isEventsOnChartEnabled) return false

        // Type 19 assets follow isCryptoCalendarEnabled; every other asset type needs only
        // isCalendarEnabled.
        return when {
            // нет торгового инструмента -> не показываем кнопку
            tradingAsset == null -> false
            // криптовалюта
            tradingAsset.type == 19 ->
                availability.isCryptoCalendarEnabled

            // все остальные типы инст
            else ->
                availability.isCalendarEnabled
        }
    }

    /**
     * Synchronous snapshot using the same rules as isButtonVisibleFlow, for callers that cannot
     * collect a flow.
     */
    fun checkLanterelButtonVisible(): Boolean =
        isCalendarLanterelButtonVisible(
            tradingState = tradingStateUseCase.currentTradingState(),
            availability = calendarAvailabilityUseCase.getCurrentCalendarAvailability(),
            isEventsOnChartEnabled = calendarSettingsRepository.isEventsOnChartEnabled,
        )
}
