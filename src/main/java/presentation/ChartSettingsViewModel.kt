package presentation

import androidx.lifecycle.ViewModel
import app.assets.AssetSelectionManager
import app.assets.list.CalendarLanterelButtonVisibilityUseCase
import app.badge.BadgeType
import app.chart.timeframe.TimeFrameController
import app.dorvemex.DorveMexScreenRouter
import app.sheet.SheetController
import app.trading.IndicatorsFragmentTab
import app.trading.TimeFrameScreen
import calendar.preview2.CalendarSheetOpener
import chart.toolbar.badge.ChartToolbarBadgesPresenter
import chartsettings.AccountState
import chartsettings.ChartSettingsClick
import chartsettings.ChartSettingsUiMapper
import charts.chartfilter.ChartTypeController
import charts.chartfilter.ChartTypeFragmentScreen
import com.lorremex.trading.common.analitycs.DorveMexAnalytics
import com.lorremex.trading.modules.trading.drawing.DrawingToolsScreen
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import trading.availability.DorveMexAvailability
import statusbadges.ProfileStatusBadgeCounter

/**
 * The chart settings panel over the trading chart: it shows the chart's type and time frame with
 * the badges of the chart type, time frame and indicator places, and its buttons open their sheets;
 * the calendar button, offered by the calendar's rule, opens the calendar preview; the signals
 * button, offered while the signals are, opens the signals' screen that their router picks.
 * The focus mode button is not offered (its screen is out of the build).
 */
internal class ChartSettingsViewModel(
    val uiStateMapper: ChartSettingsUiMapper,
    private val sheetController: SheetController,
    private val chartTypeController: ChartTypeController,
    private val timeFrameController: TimeFrameController,
    private val assetSelectionManager: AssetSelectionManager,
    private val badgeCounts: ProfileStatusBadgeCounter,
    private val chartToolbarBadgesPresenter: ChartToolbarBadgesPresenter,
    private val calendarButtonVisibility: CalendarLanterelButtonVisibilityUseCase,
    private val calendarSheetOpener: CalendarSheetOpener,
    private val dorveMexAvailability: DorveMexAvailability,
    private val dorveMexScreenRouter: DorveMexScreenRouter,
    private val dorveMexAnalytics: DorveMexAnalytics,
) : ViewModel(), ContainerHost<AccountState, Nothing> {

    override val container: Container<AccountState, Nothing> = container(
        AccountState(
            badges = badgeCounts.getBadgeCounts(badgeTypes),
            chartType = chartTypeController.currentChartType(),
            timeFrame = timeFrameController.selectedTimeFrame(),
        ),
    ) {
        // Each source on its own: the badges wait for the remote config, the chart's settings don't.
        intent { badgeCounts.observeBadgeCounts(badgeTypes).collect { badges -> reduce { state.copy(badges = badges) } } }
        intent { chartTypeController.chartTypes().collect { chartType -> reduce { state.copy(chartType = chartType) } } }
        intent { timeFrameController.timeFrames().collect { timeFrame -> reduce { state.copy(timeFrame = timeFrame) } } }
        intent { calendarButtonVisibility.isButtonVisibleFlow.collect { visible -> reduce { state.copy(isCalendarVisible = visible) } } }
        intent { dorveMexAvailability.observeDorveMexAvailable().collect { visible -> reduce { state.copy(isCurationOrCalendarVisible = visible) } } }
    }

    init {
        // The toolbar's education badge follows the user's status while the chart is shown.
        chartToolbarBadgesPresenter.observeUserStatus()
    }

    override fun onCleared() {
        chartToolbarBadgesPresenter.cancel()
    }

    fun onIntent(click: ChartSettingsClick) {
        when (click) {
            ChartSettingsClick.ChartTypeClick -> sheetController.replaceScreen(ChartTypeFragmentScreen())
            ChartSettingsClick.TimeFrameClick -> sheetController.replaceScreen(TimeFrameScreen())
            ChartSettingsClick.IndicatorClick -> sheetController.replaceScreen(IndicatorsFragmentTab())
            ChartSettingsClick.DrawingToolsClick -> assetSelectionManager.currentAsset?.let { asset ->
                sheetController.replaceScreen(DrawingToolsScreen(asset.id))
            }
            ChartSettingsClick.CalendarClick -> calendarSheetOpener.open()
            ChartSettingsClick.DorveMexClick -> {
                dorveMexAnalytics.trackDorveMexClick()
                sheetController.replaceScreen(dorveMexScreenRouter.resolveScreen())
            }
            is ChartSettingsClick.FocusModeClick -> Unit
        }
    }

    private companion object {
        val badgeTypes = listOf(BadgeType.CHART_TYPE, BadgeType.TIMEFRAME, BadgeType.INDICATOR)
    }
}
