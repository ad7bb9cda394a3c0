package chartsettings

import app.ui.badge.BadgeStyle
import app.badge.BadgeType
import charts.chartfilter.ChartTypeMapper
import app.chart.timeframe.TimeFrameFormatter

internal class ChartSettingsUiMapper(
    private val chartTypeMapper: ChartTypeMapper,
    private val timeFrameMapper: TimeFrameFormatter
) {

    /**
     * getValue throws NoSuchElementException when CHART_TYPE, TIMEFRAME or INDICATOR is missing
     * from state.badges, so all three keys must be present. Each value goes through toInt before
     * the dot's of().
     */
    fun map(state: AccountState): ChartSettingsPanelUiState {
        return ChartSettingsPanelUiState(
            chartTypeBadge = BadgeStyle.Dot.of(state.badges.getValue(BadgeType.CHART_TYPE).toInt()),
            timeFrameBadge = BadgeStyle.Dot.of(state.badges.getValue(BadgeType.TIMEFRAME).toInt()),
            indicatorBadge = BadgeStyle.Dot.of(state.badges.getValue(BadgeType.INDICATOR).toInt()),
            chartTypeRes = chartTypeMapper.iconResId(state.chartType),
            timeFrameLabel = timeFrameMapper.formatShort(state.timeFrame),
            isPanelEnabled = !state.isChartSettingsPanelLocked,
            isDorveMexButtonVisible = state.isCurationOrCalendarVisible,
            isCalendarButtonVisible = state.isCalendarVisible,
            isFocusModeButtonVisible = state.isFullscreenVisible
        )
    }
}
