/*
 * One selector row: display values, badge, selection and span flags, plus its chart type.
 */
package app.charttype.selector

import com.lorremex.trading.modules.trading.charts.ChartType

internal data class ChartTypeSelectorItem(
    val id: String,
    val iconRes: Int,
    val text: String,
    val isNewBadgeVisible: Boolean,
    val isSelected: Boolean,
    val isFullSpan: Boolean,
    val chartType: ChartType
)
