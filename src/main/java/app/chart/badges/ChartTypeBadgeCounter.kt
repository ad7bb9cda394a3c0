/*
 * Counts the chart-type badges to show: entries in the repository's visibility map that are marked
 * visible and whose chart type is among the types currently available. The count is offered two
 * ways that share getBadgeCount so they always agree: a flow that recomputes whenever either
 * source changes, and a property that computes from the current snapshots on each read.
 */
package app.chart.badges

import app.badge.BadgeSource
import app.badge.BadgeType
import charts.chartfilter.ChartTypeFilter as AvailableChartTypesUseCase
import com.lorremex.trading.modules.trading.charts.ChartType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class ChartTypeBadgeCounter(
    private val availableChartTypesUseCase: AvailableChartTypesUseCase,
    private val repository: ChartTypeBadgesRepository,
) : BadgeSource {

    override val type: BadgeType
        get() = BadgeType.CHART_TYPE

    /**
     * combine emits nothing until both the available-types flow and the visibility flow have each
     * produced a value, then re-emits on every change of either one.
     */
    override val badgeCountFlow: Flow<Int> = combine(
        availableChartTypesUseCase.observeCurrentTypes(),
        repository.visibilityStateFlow,
        ::getBadgeCount,
    )

    /**
     * Computed fresh on every read, with no caching, so it reflects whatever the two sources hold
     * at that moment.
     */
    override val badgeCount: Int
        get() = getBadgeCount(
            chartTypes = availableChartTypesUseCase.currentTypes(),
            visibility = repository.chartTypeBadgesVisibility,
        )

    private fun getBadgeCount(
        chartTypes: List<ChartType>,
        visibility: Map<ChartType, Boolean>,
    ): Int {
        val chartTypeBadgesVisibility = visibility

        // An empty map yields 0, the same result the count below would give.
        if (chartTypeBadgesVisibility.isEmpty()) return 0

        // Example: visibility {A=true, B=false, C=true} with available types [A, B] gives 1,
        // because C is not available and B is hidden.
        val visibleChartTypesCount = chartTypeBadgesVisibility
            .count { (chartType, isVisible) ->
                chartType in chartTypes && isVisible
            }

        return visibleChartTypesCount
    }
}
