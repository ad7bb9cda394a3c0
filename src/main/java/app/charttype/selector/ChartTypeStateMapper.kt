/*
 * Turns a ChartTypeState into a ChartTypeUiState. toUiState builds one selector item per chart
 * type, keeping list order, takes each icon from ChartTypeMapper and each label from Android
 * string resources, and passes the blitz flag through unchanged.
 */
package app.charttype.selector

import android.content.Context

import com.lorremex.trading.R

import charts.chartfilter.ChartTypeMapper

import com.lorremex.trading.modules.trading.charts.ChartType

internal class ChartTypeStateMapper(
    private val context: Context,
    private val chartTypeMapper: ChartTypeMapper
) {
    /**
     * A type missing from the badge map counts as unbadged, and only HEIKIN_ASHI spans the full
     * row.
     */
    private fun buildSelectorItems(state: ChartTypeState): List<ChartTypeSelectorItem> =
        state.chartTypes.map { chartType ->
            ChartTypeSelectorItem(
                id = chartType.name,
                iconRes = chartTypeMapper.iconResId(chartType),
                text = context.getString(chartType.labelRes()),
                isNewBadgeVisible = state.chartTypeBadgesVisibility[chartType] == true,
                isSelected = chartType == state.currentChartType,
                isFullSpan = chartType == ChartType.HEIKIN_ASHI,
                chartType = chartType
            )
        }

    /**
     * This when is an expression over an enum, so adding a ChartType value breaks compilation
     * until a label is mapped here.
     */
    private fun ChartType.labelRes(): Int = when (this) {
        ChartType.MOUNTAIN -> R.string.mountain
        ChartType.LINE -> R.string.line
        ChartType.CANDLE_STICK -> R.string.candleStick
        ChartType.BAR -> R.string.bar
        ChartType.HEIKIN_ASHI -> R.string.heikinAshi
    }

    /**
     * An empty chartTypes list gives an empty item list.
     */
    fun toUiState(state: ChartTypeState): ChartTypeUiState {
        return ChartTypeUiState(
            chartTypeSelectorItems = buildSelectorItems(state),
            isBlitzLabelVisible = state.isBlitzOptionType
        )
    }
}
