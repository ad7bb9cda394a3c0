package charts.chartfilter

import app.trading.ChartPreferences
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.modules.trading.charts.ChartType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The trading chart's type: the one chosen last, kept in the chart preferences; each choice also
 * becomes the user's chart type property in analytics.
 */
class ChartTypeController(
    private val chartPrefs: ChartPreferences,
    private val userAnalyticProperties: UserPropertiesAnalytics,
) {
    private val selected = MutableStateFlow(chartPrefs.chartType)

    fun currentChartType(): ChartType = chartPrefs.chartType

    /** The chart type, now and after each choice. */
    fun chartTypes(): Flow<ChartType> = selected

    fun setChartType(chartType: ChartType) {
        chartPrefs.chartType = chartType
        selected.value = chartType
        userAnalyticProperties.logChartType(chartType.key)
    }
}
