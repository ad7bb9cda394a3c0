package app.chart.timeframe

import app.candles.TimeFrame
import app.trading.ChartPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The time frame of the trading chart's candles: the one chosen last, kept in the chart
 * preferences, and the frames that the time-frame sheet offers.
 */
class TimeFrameController(private val chartPrefs: ChartPreferences) {

    private val selected = MutableStateFlow(chartPrefs.timeFrame)

    /** The selected time frame, now and after each change. */
    fun timeFrames(): Flow<TimeFrame> = selected

    /** The frames that the sheet lists, shortest first. */
    fun minuteFrames(): List<TimeFrame> = TimeFrame.entries

    fun selectedTimeFrame(): TimeFrame = selected.value

    fun selectTimeFrame(timeFrame: TimeFrame) {
        chartPrefs.timeFrame = timeFrame
        selected.value = timeFrame
    }
}
