/*
 * Gives callers a narrow entry point to the badge repository: hiding a chart type, reading the
 * visibility map, and reading or setting the badges-enabled flag.
 */
package app.chart.badges

import charts.chartfilter.ChartTypeFilter as AvailableChartTypesUseCase
import com.lorremex.trading.modules.trading.charts.ChartType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class PaymentsAvailabilityUseCase(
    availableChartTypesUseCase: AvailableChartTypesUseCase,
    private val repository: ChartTypeBadgesRepository,
) {

    private val badgeCountFlow: Flow<Int> = combine(
        availableChartTypesUseCase.observeCurrentTypes(),
        repository.visibilityStateFlow,
    ) { chartTypes: List<ChartType>, visibility: Map<ChartType, Boolean> ->

        var indicatorPaymentCharts = 0
        if(visibility.isNotEmpty()) {
            indicatorPaymentCharts = visibility.count { (chartType, isVisible) ->
                chartType in chartTypes && isVisible
            }
        }

        indicatorPaymentCharts
    }

    /**
     * Adds an entry if none exists, so a type with no recorded visibility becomes explicitly
     * hidden.
     */
    fun hideChartType(chartType: ChartType) {
        repository.setChartTypeVisible(chartType = chartType, isVisible = false)
    }

    /**
     * Returns a snapshot; later changes need another call or the repository's flow.
     */
    fun getVisibility(): Map<ChartType, Boolean> {
        return repository.chartTypeBadgesVisibility
    }

    /**
     * Only ever sets the flag to true; nothing here turns badges off again.
     */
    fun enableBadges() {
        repository.enableBadges()
    }

    fun isBadgesEnabled(): Boolean =
        repository.isBadgesEnabled()
}
