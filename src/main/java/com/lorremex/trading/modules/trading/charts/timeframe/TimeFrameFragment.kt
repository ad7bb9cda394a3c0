package com.lorremex.trading.modules.trading.charts.timeframe

import android.os.Bundle
import android.view.View
import androidx.core.view.size
import app.stories.args.ViewBindingInflater
import app.candles.TimeFrame

class TimeFrameFragment :
    ViewBindingFragment<TimeFramePresenter, TimeFrameState, ActivityTimeFrameBadgeSelectorBinding>() {

    override val presenter by fragmentPresenter<TimeFramePresenter>()
    override val bind by bindingInflater(ViewBindingInflater::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A click selects the time frame and closes the sheet through the presenter.
        itemsAdapter.onEvent<TimeFrame>(presenter::onTimeFrameClick)
    }

    fun showItems(state: TimeFrameState) {
        startLayoutTransition()
        binding.marketTypeButton.setContent(state.market)
        itemsAdapter.submitList(state.timeFrames)
    }

    fun selectItem(index: Int) {
        // size is the RecyclerView's current child view count, not the adapter's item count, so
        // indexes past the laid-out rows are skipped.
        if (binding.timeFramesRecyclerView.size > index) {
            itemsAdapter.getSelector(TimeFrame::class)
                .selectItem(index, binding.timeFramesRecyclerView)
        }
    }
}
