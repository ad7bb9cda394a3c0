package charts.chartfilter

import Expirations.CurrentOptionTypeUseCase
import Expirations.OptionType
import androidx.lifecycle.ViewModel
import app.chart.badges.ChartTypeBadgesController
import chartsheets.OpenChartTypeSheet
import com.lorremex.trading.modules.trading.charts.ChartType
import dev.zacsweers.metro.Inject
import app.charttype.selector.ChartTypeState
import app.charttype.selector.ChartTypeStateMapper
import app.sheet.SheetController
import statestore.ScopeLauncher
import storefactory.createStore

class ChartTypeViewModel @Inject constructor(
    val uiStateMapper: ChartTypeStateMapper,
    private val sheetController: SheetController,
    private val chartTypeController: ChartTypeController,
    private val availableChartTypesUseCase: AvailableChartTypesUseCase,
    private val chartTypeBadgesUseCase: ChartTypeBadgesController,
    private val currentOptionTypeUseCase: CurrentOptionTypeUseCase
) : ViewModel(), ScopeLauncher {
    // State store seeded with the initial chart type state
    override val store = createStore(this, buildUiState())

    /**
     * The open sheet is dismissed before a premium sheet may be shown, and the chosen type is
     * applied even when that sheet appears.
     */
    fun selectChartType(chartType: ChartType) {
        sheetController.dismiss()
        showPremiumForChartType(chartType)
        chartTypeController.setChartType(chartType)
        // The badge is hidden before refresh so the refreshed badges already reflect it.
        chartTypeBadgesUseCase.hideChartType(chartType)
        chartTypeBadgesUseCase.refresh()
    }

    private fun showPremiumForChartType(chartType: ChartType) {
        // Only Heikin Ashi with badges disabled opens the premium sheet.
        if (chartType == ChartType.HEIKIN_ASHI && !chartTypeBadgesUseCase.isBadgesEnabled()) {
            sheetController.show(OpenChartTypeSheet())
        }
    }

    /**
     * Called once to seed the store, so these values are snapshots taken at construction.
     */
    private fun buildUiState(): ChartTypeState =
        ChartTypeState(
            chartTypes = availableChartTypesUseCase.execute(),
            currentChartType = chartTypeController.currentChartType(),
            isHeikinAshiNew = chartTypeBadgesUseCase.isBadgesVisible(),
            isBlitz = currentOptionTypeUseCase.execute() == OptionType.BLITZ
        )
}
