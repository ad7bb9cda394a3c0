/*
 * Holds a chart's time frame, chart type and optional visible range, which defaults to null, under
 * snake_case JSON names for Gson.
 */
package app.chart

import app.candles.TimeFrame
import app.range.VisibleRange
import com.google.gson.annotations.SerializedName
import com.lorremex.trading.modules.trading.charts.ChartType

data class ChartSettings(
    @field:SerializedName("time_frame")
    val timeFrame: TimeFrame,

    @field:SerializedName("chart_type")
    val chartType: ChartType,

    @field:SerializedName("visible_range")
    val visibleRange: VisibleRange? = null,
)
