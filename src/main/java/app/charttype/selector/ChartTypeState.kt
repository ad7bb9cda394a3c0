/*
 * Selector input: available chart types, current choice, per-type new-badge flags and the blitz
 * flag.
 */
package app.charttype.selector

import com.lorremex.trading.modules.trading.charts.ChartType

internal data class ChartTypeState(
    val chartTypes: List<ChartType>,
    val currentChartType: ChartType,
    val chartTypeBadgesVisibility: Map<ChartType, Boolean>,
    val isBlitzOptionType: Boolean
)
