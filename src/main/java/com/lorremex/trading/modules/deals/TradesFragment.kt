/*
 * Shows the deals screen with two lists: a horizontal one of meta groups and a vertical one of
 * deals. It also has loading, empty and error views, and its public methods switch these on and
 * off. User input goes to TradesPresenter: a tapped deal through onDealSelected, a tapped group
 * through TradesFragmentMetaGroupReference to onClickMetaGroup, and retry through onViewShown.
 * onViewCreated wires the lists and buttons before calling super.onViewCreated.
 */
package com.lorremex.trading.modules.deals

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixnefen.DealSpacingDecoration
import app.ixnefen.DealsAdapter
import app.ixnefen.DealsResult
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemMetaGroupListBinding
import com.lorremex.trading.databinding.FragmentTradesBinding
import com.lorremex.trading.modules.trading.charts.timeframe.ViewBindingFragment
import com.lorremex.trading.views.components.metagroup.common.MetaGroup
import trading.deals.sync.EmptyTradesViewUseCase

/**
 * The deals list: the deal groups offered, then the open deals and the closed ones of the selected
 * group. A CFD deal's close button, once confirmed, closes the deal.
 */
class TradesFragment : ViewBindingFragment<TradesPresenter, DealsResult, FragmentTradesBinding>() {

    /**
     * The inflater's result is cast to FragmentTradesBinding, so any other binding type throws
     * ClassCastException.
     */
    override val bind by bindingInflater { inflater, fragment -> TradesFragmentBindingReference(inflater).invoke(fragment) as FragmentTradesBinding }
    override val presenter by fragmentPresenter<TradesPresenter>()

    // Selling an option deal early is offered by no presenter of this list.
    private val dealsAdapter = DealsAdapter({}, { uuid -> presenter.onDealSelected(uuid) })
    /**
     * Holds the groups itself and redraws all rows on each submit.
     */
    private val metaGroupsAdapter = MetaGroupsAdapter()

    /**
     * Adapters, decoration, scroll listener and buttons are all set before super.onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.dealsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.dealsRecycler.adapter = dealsAdapter
        binding.dealsRecycler.addItemDecoration(DealSpacingDecoration(requireContext()))
        binding.metaGroupRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.metaGroupRecycler.adapter = metaGroupsAdapter
        binding.dealsRecycler.addOnScrollListener(TradesFragmentScrollListener(this))
        // Retry asks the presenter for the data again the same way showing the view does.
        binding.retryButton.setOnClickListener { presenter.onViewShown() }
        binding.emptyActionButton.setOnClickListener { TradesFragmentHelpCenterReference(presenter).invoke() }
        super.onViewCreated(view, savedInstanceState)
    }

    fun showMetaGroups(metaGroups: List<MetaGroup>) = metaGroupsAdapter.submit(metaGroups)

    fun setMetaGroupsVisible(isVisible: Boolean) {
        binding.metaGroupRecycler.isVisible = isVisible
    }

    fun showLoadError(isError: Boolean) {
        binding.errorView.isVisible = isError
    }

    /**
     * Hides the empty and error views, so only the loading view shows.
     */
    fun showLoadingView() {
        binding.loadingView.isVisible = true
        binding.emptyView.isVisible = false
        binding.errorView.isVisible = false
    }

    fun onReloadStarted() = dealsAdapter.clearDeals()

    /**
     * Hides loading and empty but leaves the error view as it was.
     */
    fun markData() {
        binding.loadingView.isVisible = false
        binding.emptyView.isVisible = false
    }

    /**
     * Only hides the loading view; showEmptyView is what shows the empty view.
     */
    fun markEmpty() {
        binding.loadingView.isVisible = false
    }

    fun showEmptyView(state: EmptyTradesViewUseCase.EmptyState) {
        binding.emptyView.isVisible = true
        binding.emptyText.setText(state.message)
        // The help button shows only when the empty state asks for it; its click goes to the help
        // action set in onViewCreated.
        binding.emptyActionButton.isVisible = state.isHelpActionVisible
    }

    fun showDeals(deals: DealsResult) = dealsAdapter.submitDeals(deals)

    /**
     * Leaves the empty view as it was.
     */
    fun showErrorView() {
        binding.loadingView.isVisible = false
        binding.errorView.isVisible = true
    }

    fun onClickMetaGroup(metaGroup: MetaGroup) = presenter.onMetaGroupSelected(metaGroup)

    /**
     * Inner so it can use the fragment's layoutInflater and reach the fragment for clicks.
     */
    private inner class MetaGroupsAdapter : RecyclerView.Adapter<MetaGroupsAdapter.Holder>() {
        private var groups: List<MetaGroup> = emptyList()

        inner class Holder(val binding: AdapterItemMetaGroupListBinding) : RecyclerView.ViewHolder(binding.root)

        // The whole list is replaced, and notifyDataSetChanged rebinds every row without diffing.
        fun submit(groups: List<MetaGroup>) {
            this.groups = groups
            notifyDataSetChanged()
        }

        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            ViewBindingInflater(AdapterItemMetaGroupListBinding::class.java).inflate(layoutInflater, parent, false),
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val group = groups[position]
            holder.binding.metaGroupItem.setGroupName(group.title)
            // Both branches are needed because holders are recycled, so a row would otherwise keep
            // another group's selection.
            if (group.isSelected) holder.binding.metaGroupItem.select() else holder.binding.metaGroupItem.deselect()
            // The listener is set again on each bind so it captures the group now at this
            // position.
            holder.binding.root.setOnClickListener { TradesFragmentMetaGroupReference(this@TradesFragment).invoke(group) }
        }
    }
}
