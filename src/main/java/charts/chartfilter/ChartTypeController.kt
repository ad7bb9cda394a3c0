package charts.chartfilter

import app.trading.ChartPreferences
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.modules.trading.charts.ChartType

/**
 * The trading chart's type: the one chosen last, kept in the chart preferences; each choice also
 * becomes the user's chart type property in analytics.
 */
class ChartTypeController(
    private val chartPrefs: ChartPreferences,
    private val userAnalyticProperties: UserPropertiesAnalytics,
) {
    fun currentChartType(): ChartType = chartPrefs.chartType

    fun setChartType(chartType: ChartType) {
        chartPrefs.chartType = chartType
        userAnalyticProperties.logChartType(chartType.key)
    }
}
