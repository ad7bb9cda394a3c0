package com.lorremex.trading.modules.trading.bin.investment

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import app.delegate.DelegateAdapter
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentInvestmentBinding
import com.lorremex.trading.modules.trading.charts.timeframe.ViewBindingFragment
import ui.selector.SelectorAdapterDelegate
import ui.selector.SelectorAdapterItem

/**
 * The investment sheet: the user's own amounts (removable) and the asset's preset amounts; a tap
 * picks one, and an amount typed in is applied when the keyboard's done key is pressed. Written:
 * no file holds it; [InvestmentPresenter] names its view methods.
 */
class InvestmentFragment : ViewBindingFragment<InvestmentPresenter, Unit, FragmentInvestmentBinding>() {

    override val presenter by fragmentPresenter<InvestmentPresenter>()
    override val bind by bindingInflater(ViewBindingInflater<FragmentInvestmentBinding>::bind)
    private val itemsAdapter by lazy {
        DelegateAdapter(SelectorAdapterDelegate<Long>(presenter::onInvestmentClick, presenter::onRemoveInvestmentClick))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = itemsAdapter
        binding.customInvestmentEditText.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) presenter.onSearchChanged() }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    fun showInvestments(items: List<SelectorAdapterItem<Long>>) {
        binding.customInvestmentContainer.error = null
        itemsAdapter.submitList(items)
    }

    fun showError(errorMessage: String) {
        binding.customInvestmentContainer.error = errorMessage
    }

    fun getSearchText(): String? = binding.customInvestmentEditText.text?.toString()
}
