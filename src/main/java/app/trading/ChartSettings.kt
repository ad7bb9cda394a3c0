package app.trading

import app.candles.TimeFrame
import com.lorremex.trading.modules.trading.charts.ChartType

/**
 * Read-only view of the current chart state; implementers decide the source.
 */
interface ChartSettings {
    /**
     * Current chart time frame span
     */
    val timeFrame: TimeFrame

    /**
     * Current chart type
     */
    val chartType: ChartType
}
