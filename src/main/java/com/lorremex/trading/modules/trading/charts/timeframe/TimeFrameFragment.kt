/*
 * Shows time frames in a RecyclerView and sends a tapped time frame to TimeFramePresenter through
 * the adapter's event callback, which is wired in onViewCreated. The presenter pushes state into
 * showItems, which animates the layout, toggles the market-type button and submits the list. The
 * presenter also calls selectItem to highlight the current entry.
 */
package com.lorremex.trading.modules.trading.charts.timeframe

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.size
import app.chart.timeframe.TimeFrameState
import app.stories.args.ViewBindingInflater
import app.candles.TimeFrame
import com.lorremex.trading.databinding.ActivityTimeFrameBadgeSelectorBinding

class TimeFrameFragment :
    ViewBindingFragment<TimeFramePresenter, TimeFrameState, ActivityTimeFrameBadgeSelectorBinding>() {

    override val presenter by fragmentPresenter<TimeFramePresenter>()
    override val bind by bindingInflater(ViewBindingInflater<ActivityTimeFrameBadgeSelectorBinding>::bind)
    private val itemsAdapter = SelectorItemsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.timeFramesRecyclerView.adapter = itemsAdapter
        itemsAdapter.onEvent<TimeFrame>(presenter::onTimeFrameClick)
    }

    fun showItems(state: TimeFrameState) {
        startLayoutTransition()
        binding.marketTypeButton.isVisible = state.isBlitzLabelVisible
        itemsAdapter.submitList(state.items)
    }

    fun selectItem(index: Int) {
        // size here is the RecyclerView's laid-out child count, not the adapter's item count. With
        // 5 children, index 5 is skipped.
        if (binding.timeFramesRecyclerView.size > index) {
            itemsAdapter.getSelector(TimeFrame::class)
                .selectItem(index, binding.timeFramesRecyclerView)
        }
    }
}
