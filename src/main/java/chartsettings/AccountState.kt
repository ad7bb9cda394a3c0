package chartsettings

import app.badge.BadgeType
import app.candles.TimeFrame
import com.lorremex.trading.modules.trading.charts.ChartType

/**
 * The chart settings panel's state: the chart's type and time frame, the badge count of each
 * button's place, and which buttons the panel offers.
 */
internal data class AccountState(
    val badges: Map<BadgeType, Int>,
    val chartType: ChartType,
    val timeFrame: TimeFrame,
    val isChartSettingsPanelLocked: Boolean = false,
    val isCurationOrCalendarVisible: Boolean = false,
    val isCalendarVisible: Boolean = false,
    val isFullscreenVisible: Boolean = false,
)
