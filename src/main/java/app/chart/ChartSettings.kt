package app.chart

import app.candles.TimeFrame
import app.range.VisibleRange
import com.google.gson.annotations.SerializedName as JsonFieldName
import com.lorremex.trading.modules.trading.charts.ChartType

/**
 * visibleRange defaults to null, so settings can be built without it.
 */
data class ChartSettings(
    @field:JsonFieldName("time_frame")
    val timeFrame: TimeFrame,

    @field:JsonFieldName("chart_type")
    val chartType: ChartType,

    @field:JsonFieldName("visible_range")
    val visibleRange: VisibleRange? = null,
)
