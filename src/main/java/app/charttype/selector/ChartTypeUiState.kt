/*
 * Display-ready selector: ordered items and whether the blitz label shows.
 */
package app.charttype.selector

internal data class ChartTypeUiState(
    val chartTypeSelectorItems: List<ChartTypeSelectorItem>,
    val isBlitzLabelVisible: Boolean
)
