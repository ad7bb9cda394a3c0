/*
 * Fills a bottom-sheet list from the controller's time frames and mirrors the controller's enabled
 * state when the view attaches. Each frame becomes a view item, flagged when it equals the current
 * selection. A pick goes to the controller first, and then the sheet is dismissed.
 * scrollToSelected can later move the list to the selected item.
 */
package com.lorremex.trading.modules.trading.charts.timeframe

import bottomsheet.BottomSheetController
import charttime.ChartTimeController
import com.lorremex.trading.presentation.Presenter
import timeframeadapter.ChartTimeFrameMapper
import timeframeadapter.ChartTimeFrameVO
import app.candles.TimeFrame

class ChartTimeFramePresenter(
    private val chartTimeController: ChartTimeController,
    private val sheetController: BottomSheetController,
    private val chartTypeMapper: ChartTimeFrameMapper
) : Presenter<ChartTimeFrameFragment>() {

    private fun buildTimeFrameItems(): List<ChartTimeFrameVO> =
        chartTimeController.timeFrames.map { timeFrame ->
            val isSelected = chartTimeController.selectedTimeFrame == timeFrame
            chartTypeMapper.map(timeFrame, isSelected)
        }

    override fun onViewAttached(view: ChartTimeFrameFragment) {
        super.onViewAttached(view)
        view.setTimeFrames(buildTimeFrameItems())
        view.setTimeFramesEnabled(chartTimeController.isEnabled)
    }

    fun setTimeFrameEnabled(isEnabled: Boolean) {
        chartTimeController.setEnabled(isEnabled)
    }

    fun onTimeFrameSelected(timeFrame: TimeFrame) {
        chartTimeController.selectTimeFrame(timeFrame)
        sheetController.dismiss()
    }

    fun scrollToSelected() {
        val index = chartTimeController.timeFrames.indexOfFirst { timeFrame ->
            chartTimeController.selectedTimeFrame == timeFrame
        }
        // indexOfFirst returns -1 when no frame equals the selection, so nothing scrolls then. The
        // safe call also skips a detached view.
        if (index != -1) {
            view?.scrollToPosition(index)
        }
    }

    companion object
}
