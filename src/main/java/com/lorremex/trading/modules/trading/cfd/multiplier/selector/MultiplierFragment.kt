package com.lorremex.trading.modules.trading.cfd.multiplier.selector

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentMultiplierBinding
import com.lorremex.trading.modules.trading.charts.timeframe.SelectorItemsAdapter
import com.lorremex.trading.modules.trading.charts.timeframe.ViewBindingFragment
import multipliermodel.MultiplierVO

/**
 * The CFD multiplier sheet: the multipliers offered with the chosen one selected; a tap chooses one
 * and closes the sheet. Written: no file holds it; its view methods are those that the presenter
 * and the first commit's callbacks call.
 */
class MultiplierFragment :
    ViewBindingFragment<MultiplierPresenter, List<MultiplierVO>, FragmentMultiplierBinding>() {

    override val presenter by fragmentPresenter<MultiplierPresenter>()
    override val bind: (Fragment) -> FragmentMultiplierBinding =
        FragmentBindingFunction(ViewBindingInflater(FragmentMultiplierBinding::class.java))
    private val itemsAdapter = SelectorItemsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.multiplierRecycler.adapter = itemsAdapter
        itemsAdapter.onEvent(MultiplierSelectionHandler(this))
        super.onViewCreated(view, savedInstanceState)
    }

    fun setMultipliers(items: List<MultiplierVO>) {
        val scrollToSelected = ScrollToSelectedAction(this)
        itemsAdapter.submitList(items) { scrollToSelected() }
    }

    fun selectMultiplier(item: MultiplierVO) = presenter.applyMultiplier(item.data)

    fun scrollToSelectedPosition() {
        val position = itemsAdapter.currentList.indexOfFirst { (it as MultiplierVO).isSelected }
        if (position >= 0) binding.multiplierRecycler.scrollToPosition(position)
    }
}
