/*
 * A ChartSettings with fixed values: a one-second time frame and the mountain chart type.
 */
package app.trading

import app.candles.TimeFrame
import com.lorremex.trading.modules.trading.charts.ChartType

class DefaultTradingSettings: ChartSettings {
    override val timeFrame: TimeFrame = TimeFrame.ONE_SECOND
    override val chartType: ChartType = ChartType.MOUNTAIN
}
