/*
 * Maps each chart type to its icon's drawable resource; the when has no else branch, so a new
 * ChartType constant won't compile until it gets an icon here.
 */
package charts.chartfilter

import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.charts.ChartType

class ChartTypeMapper {

    fun iconResId(chartType: ChartType) = when (chartType) {
        ChartType.MOUNTAIN -> R.drawable.mountain_chart_ic
        ChartType.LINE -> R.drawable.line_chart_ic
        ChartType.CANDLE_STICK -> R.drawable.candles_chart_ic
        ChartType.BAR -> R.drawable.bar_chart_ic
        ChartType.HEIKIN_ASHI -> R.drawable.heikin_ashi_chart_ic
    }
}
