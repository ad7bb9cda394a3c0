/*
 * Shows the indicator sheet's tab strip and indicator list and turns taps on them into calls on an
 * IndicatorsPresenter. The presenter is made once through the trading graph and kept in a
 * fragment-scoped PresenterHolder. It is attached with takeView when the view is built and
 * detached with dropView before the view is torn down. The public show and set methods replace the
 * lists' contents, toggle the list and empty views, and show short messages. Row taps go back to
 * the presenter keyed by indicator key or instance id, and tab taps by group id.
 */
package com.lorremex.trading.modules.trading.charts.indicators

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.indicators2.IndicatorVO
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentIndicatorsListBinding
import gpix5Nine14CvsMzKTEKnv7PAdmno.ChartTyped
import indicatormodel.IndicatorGroup
import indicators.list.ActiveIndicatorVO
import mvp.PresenterHolder
import ui.indicators.IndicatorAdapter

/**
 * The indicators sheet of the trading screen: its tabs (all indicators, those on the chart) and
 * the selected tab's list. An offered indicator opens its settings sheet; a row of the chart's
 * indicators opens its settings, shows or hides it, or removes it. The presenter comes from the
 * trading graph and is kept across configuration changes.
 */
class IndicatorsFragment : Fragment(R.layout.fragment_indicators_list) {

    /**
     * Obtained from the fragment's own ViewModelStore, so it survives configuration changes and is
     * dropped with the fragment.
     */
    private val holder: PresenterHolder by lazy { ViewModelProvider(this)[PresenterHolder::class.java] }

    /**
     * The first access makes the presenter, stores it in the holder and calls create(null). After
     * a configuration change the holder already has it, so neither step runs again. The cast
     * assumes the holder holds an IndicatorsPresenter.
     */
    private val presenter: IndicatorsPresenter by lazy {
        (holder.presenter ?: TradingGraph.get(requireContext()).indicatorsPresenter()
            .also { holder.presenter = it; it.create(null) }) as IndicatorsPresenter
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView. The visibility setters use safe calls, so
     * they do nothing while no view exists.
     */
    private var binding: FragmentIndicatorsListBinding? = null

    /**
     * Each callback gets an adapter position and looks the row up with item, so the row's type
     * decides which calls apply. An IndicatorVO row reacts only to onItemClick; an
     * ActiveIndicatorVO row reacts to the other three. The remove click passes the instance id to
     * onBadgeVisibilityChanged.
     */
    private val adapter = IndicatorAdapter(
        onItemClick = { position -> item<IndicatorVO>(position)?.let { presenter.onIndicatorSelected(it.key) } },
        onEditClick = { position ->
            item<ActiveIndicatorVO>(position)?.let { presenter.onIndicatorSettingsClicked(it.key, it.indicatorInstanceId) }
        },
        onToggleVisibilityClick = { position -> item<ActiveIndicatorVO>(position)?.let { presenter.onIndicatorToggled(it.indicatorInstanceId) } },
        onRemoveClick = { position -> item<ActiveIndicatorVO>(position)?.let { presenter.onBadgeVisibilityChanged(it.indicatorInstanceId) } },
    )

    private val groupAdapter = GroupAdapter { presenter.loadMetaGroup(it) }

    /**
     * Returns null for a position outside the list or for a row of another type, so that click is
     * dropped. For example, position 5 of a 3-row list gives null.
     */
    private inline fun <reified T> item(position: Int): T? = adapter.items.getOrNull(position) as? T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentIndicatorsListBinding.bind(view).also { binding = it }
        binding.indicatorsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.indicatorsRecycler.adapter = adapter
        binding.indicatorsGroupRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.indicatorsGroupRecycler.adapter = groupAdapter
        // Attached only after both lists have their adapters. takesFirstView turns the saved state
        // into takeView's second argument.
        presenter.takeView(this, holder.takesFirstView(savedInstanceState))
    }

    override fun onDestroyView() {
        // Detached before the binding is cleared and before the base class tears the view down.
        presenter.dropView()
        binding = null
        super.onDestroyView()
    }

    fun showIndicators(indicators: List<ChartTyped>) {
        // Replaces the rows wholesale and rebinds all of them.
        adapter.items.clear()
        adapter.items.addAll(indicators)
        adapter.notifyDataSetChanged()
    }

    fun setListVisible(isVisible: Boolean) {
        binding?.indicatorsRecycler?.isVisible = isVisible
    }

    fun setEmptyVisible(isVisible: Boolean) {
        binding?.emptyIndicatorsView?.root?.isVisible = isVisible
    }

    fun showGroups(groups: List<IndicatorGroup>) {
        groupAdapter.groups = groups
        groupAdapter.notifyDataSetChanged()
    }

    fun showMessage(message: String) {
        // requireContext throws if the fragment is no longer attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** The sheet's tabs: each shows its icon and count, the selected one marked; a tap selects it. */
    private class GroupAdapter(private val onGroupClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var groups: List<IndicatorGroup> = emptyList()

        override fun getItemCount(): Int = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val group = groups[position]
            (holder.itemView as TextView).run {
                text = group.count.toString()
                setCompoundDrawablesRelativeWithIntrinsicBounds(group.iconId, 0, 0, 0)
                // The enabled group is the one drawn as selected.
                isSelected = group.isEnabled
                // Set on every bind, so a reused view reports the group it now shows.
                setOnClickListener { onGroupClick(group.metaGroupId) }
            }
        }
    }
}
