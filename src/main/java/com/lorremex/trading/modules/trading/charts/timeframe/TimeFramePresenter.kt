/*
 * Drives the time-frame picker. It builds the list state when the fragment attaches and forwards a
 * tapped time frame to the view model before dismissing the sheet. It can re-highlight the
 * selected entry on request, and it disables badges when the view detaches.
 */
package com.lorremex.trading.modules.trading.charts.timeframe

import app.chart.timeframe.TimeFrameBadgesViewModel
import com.lorremex.trading.presentation.Presenter
import ui.selector.SelectorAdapterItem
import app.sheet.SheetController
import app.candles.TimeFrame

class TimeFramePresenter(
    private val timeFrameUseCase: TimeFrameBadgesViewModel,
    private val sheetController: SheetController,
) : Presenter<TimeFrameFragment>() {

    fun onTimeFrameClick(item: SelectorAdapterItem<TimeFrame>) {
        timeFrameUseCase.onTimeFrameSelected(item.data)
        sheetController.dismiss()
    }

    fun refreshSelection() {
        val index = timeFrameUseCase.indexOfSelected()
        // -1 means no time frame is selected, so nothing is highlighted.
        if (index == -1) return
        // view is null while detached, so the call is skipped then.
        view?.selectItem(index)
    }

    override fun onViewAttached(view: TimeFrameFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        view.showItems(timeFrameUseCase.buildState())
    }

    override fun onViewDetached() {
        super.onViewDetached()
        timeFrameUseCase.disableBadges()
    }

    companion object
}
