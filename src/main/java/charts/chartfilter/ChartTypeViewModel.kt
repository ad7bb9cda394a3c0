/*
 * Holds the chart type picker's state and handles a pick. The state is built once, when the
 * container is created, from the filter's available types, the controller's current type, the
 * badge visibility and whether the option type is blitz; nothing in this class updates it later. A
 * pick closes the sheet, may open another sheet, stores the type and hides that type's badge.
 */
package charts.chartfilter

import app.expiration.ExpirationsManager
import app.expiration.OptionType
import androidx.lifecycle.ViewModel
import app.chart.badges.PaymentsAvailabilityUseCase as ChartTypeBadgesController
import chartsheets.OpenChartTypeSheet
import com.lorremex.trading.modules.trading.charts.ChartType
import dev.zacsweers.metro.Inject
import app.charttype.selector.ChartTypeState
import app.charttype.selector.ChartTypeStateMapper
import app.sheet.SheetController
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container as stateContainer

internal class ChartTypeViewModel @Inject constructor(
    val uiStateMapper: ChartTypeStateMapper,
    private val sheetController: SheetController,
    private val chartTypeController: ChartTypeController,
    private val availableChartTypesUseCase: ChartTypeFilter,
    private val chartTypeBadgesUseCase: ChartTypeBadgesController,
    private val currentOptionTypeUseCase: ExpirationsManager
) : ViewModel(), ContainerHost<ChartTypeState, Nothing> {
    // State store seeded with the initial chart type state
    override val container = stateContainer<ChartTypeState, Nothing>(buildUiState())

    /**
     * The sheet is dismissed before the Heikin Ashi check, so any sheet that check opens is
     * requested after the current one closes.
     */
    fun selectChartType(chartType: ChartType) {
        sheetController.dismiss()
        showPremiumForChartType(chartType)
        chartTypeController.setChartType(chartType)
        // The chosen type's new badge goes; the badge counts follow the badge repository's flow.
        chartTypeBadgesUseCase.hideChartType(chartType)
    }

    private fun showPremiumForChartType(chartType: ChartType) {
        // Only Heikin Ashi with badges disabled opens OpenChartTypeSheet; the chart type is still
        // set afterwards in every case.
        if (chartType == ChartType.HEIKIN_ASHI && !chartTypeBadgesUseCase.isBadgesEnabled()) {
            sheetController.showScreen(OpenChartTypeSheet())
        }
    }

    private fun buildUiState(): ChartTypeState =
        ChartTypeState(
            chartTypes = availableChartTypesUseCase.currentTypes(),
            currentChartType = chartTypeController.currentChartType(),
            chartTypeBadgesVisibility = chartTypeBadgesUseCase.getVisibility(),
            isBlitzOptionType = currentOptionTypeUseCase.optionType == OptionType.BLITZ
        )
}
