/*
 * Connects a time-frame controller to a badge UI. Selections go straight to the controller, badges
 * are hidden by writing false to the repository, and state is built by the formatter from the
 * controller's minute frames, its current selection and a BLITZ option-type flag.
 */
package app.chart.timeframe

import app.candles.TimeFrame
import app.expiration.ExpirationsManager
import app.expiration.OptionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TimeFrameBadgesViewModel(
    private val timeFrameController: TimeFrameController,
    private val timeFrameMapper: TimeFrameFormatter,
    private val currentOptionTypeUseCase: ExpirationsManager,
    private val timeFrameBadgesRepository: TimeFrameBadgesRepository,
) {
    private val labelFlow: Flow<String> =
        timeFrameController.timeFrames().map { timeFrame ->
            timeFrameMapper.formatShort(timeFrame)
        }

    fun disableBadges() {
        timeFrameBadgesRepository.setVisible(false)
    }

    fun onTimeFrameSelected(timeFrame: TimeFrame) {
        timeFrameController.selectTimeFrame(timeFrame)
    }

    /**
     * Every argument is read at call time, so the state only reflects the selection and option
     * type as they are when this is called.
     */
    fun buildState(): TimeFrameState = timeFrameMapper.createState(
        timeFrames = timeFrameController.minuteFrames(),
        currentTimeFrame = timeFrameController.selectedTimeFrame(),
        isBlitzLabelVisible = currentOptionTypeUseCase.optionType == OptionType.BLITZ
    )

    /**
     * Returns -1 when the selection is not among the minute frames, since indexOfFirst finds no
     * match; with frames [1m, 5m, 15m] and 5m selected, the result is 1.
     */
    fun indexOfSelected(): Int {
        return timeFrameController.minuteFrames().indexOfFirst { timeFrame ->
            timeFrame == timeFrameController.selectedTimeFrame()
        }
    }
}
