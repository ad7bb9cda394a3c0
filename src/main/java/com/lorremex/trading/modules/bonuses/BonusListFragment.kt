/*
 * Renders the bonus list for its presenter. Available bonuses appear in a horizontal list whose
 * apply and info taps send the bonus's id and source type, and active bonuses appear in a vertical
 * list whose rows open a bonus sheet. Around them sit a deposit banner, a loading indicator, a
 * message and an applied-bonus icon. The presenter switches states with the showBoth, Only, mark
 * and loading methods. These find views through requireView or the binding, so they throw if
 * called while no view exists. Both adapters belong to the fragment and outlive its views, while
 * the insert observer is attached only during each view's lifetime.
 */
package com.lorremex.trading.modules.bonuses

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bonus2.BonusAdapter
import app.events.di.EventsGraph
import app.stories.args.ViewBindingInflater
import bonuses.available.BonusAvailableBinder
import bonuses.available.BonusItem
import bonuses.available.BonusViewHolder
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentBonusListBinding
import com.synevik.view.NucleusFragment
import ixvaVia.DepositBannerState
import jalnoLor.BonusBase
import mvp.PresenterFactory

/**
 * Written because no file holds it: the bonus list, the view of [BonusListPresenter] (the bonuses
 * tab and the dashboard's bonuses row): the deposit banner, the available bonuses with their apply
 * and info buttons, and the active ones, whose deposit bonus can be cancelled. A coupon that comes
 * into the available list alone is brought into view ([ItemInsertObserver]).
 */
class BonusListFragment : NucleusFragment<BonusListPresenter>(
    R.layout.fragment_bonus_list,
    PresenterFactory { EventsGraph.get().bonusListPresenter() },
) {
    // Built with the fragment, and its callbacks reach the presenter only when a row is tapped.
    private val availableAdapter = AvailableBonusAdapter(
        onApply = { presenter.onApplyBonus(it.id, it.sourceType) },
        onInfo = { presenter.openBonusDetails(it.id, it.sourceType) },
    )
    // Lazy because the bound reference presenter::showBonusSheet reads presenter as soon as it is
    // created, which here is the first use in onViewCreated.
    private val activeAdapter by lazy { BonusAdapter(presenter::showBonusSheet) }
    // Registered on the available adapter in onViewCreated and removed in onDestroyView.
    private val insertObserver = ItemInsertObserver(this)
    private var viewBinding: FragmentBonusListBinding? = null
    // Non-null access that throws outside the view's lifetime.
    internal val binding: FragmentBonusListBinding get() = viewBinding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding = BindFragmentRef(ViewBindingInflater(FragmentBonusListBinding::class.java)).invoke(this) as FragmentBonusListBinding
        binding.availableBonusesRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Without an animator, the diff updates from submit are applied without item
            // animations.
            itemAnimator = null
            adapter = availableAdapter
        }
        availableAdapter.registerAdapterDataObserver(insertObserver)
        // The !! turns a missing view id into an immediate exception.
        view.findViewById<RecyclerView>(R.id.bonus_list_active)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = activeAdapter
        }
        view.findViewById<View>(R.id.bonus_list_deposit_banner_button)!!.setOnClickListener { presenter.openDepositBanner() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // RecyclerView throws IllegalStateException when an observer already registered is
        // registered again. Removing it here lets the next onViewCreated add it once more without
        // that error.
        availableAdapter.unregisterAdapterDataObserver(insertObserver)
        super.onDestroyView()
        viewBinding = null
    }

    fun setDepositBannerVisible(state: DepositBannerState) {
        // Both the visibility and the text come from the presenter's state.
        requireView().findViewById<View>(R.id.bonus_list_deposit_banner)!!.isVisible = state.isVisible
        requireView().findViewById<TextView>(R.id.bonus_list_deposit_banner_text)!!.text = state.text
    }

    // The adapter works out which rows changed by comparing the new list with the previous one.
    fun showAvailableBonuses(bonuses: List<BonusItem>) = availableAdapter.submit(bonuses)

    fun showActiveBonuses(bonuses: List<BonusBase>) = activeAdapter.submitBonuses(bonuses)

    fun showBothBonusLists() = showLists(available = true, active = true)

    fun showAvailableOnly() = showLists(available = true, active = false)

    fun showActiveOnly() = showLists(available = false, active = true)

    // Both lists are hidden and only the empty message remains.
    fun markEmpty() {
        showLists(available = false, active = false)
        showMessage(R.string.bonus_list_empty)
    }

    fun markError() {
        showLists(available = false, active = false)
        showMessage(R.string.bonus_list_error)
    }

    // Only the spinner and the message are switched, and the lists keep whatever visibility they
    // had.
    fun setLoadingState() {
        requireView().findViewById<View>(R.id.bonus_list_loading)!!.isVisible = true
        requireView().findViewById<View>(R.id.bonus_list_message)!!.isVisible = false
    }

    // Replaces the loading spinner with the message while leaving the lists as they are.
    fun showErrorMessage(message: Int) = showMessage(message)

    fun showAppliedBonus(icon: Int) {
        requireView().findViewById<ImageView>(R.id.bonus_list_applied)!!.apply {
            setImageResource(icon)
            isVisible = true
        }
    }

    // The loading spinner and the message are always hidden here. For example, showAvailableOnly
    // shows the available title and list and hides the active title and list.
    private fun showLists(available: Boolean, active: Boolean) {
        val view = requireView()
        view.findViewById<View>(R.id.bonus_list_loading)!!.isVisible = false
        view.findViewById<View>(R.id.bonus_list_message)!!.isVisible = false
        view.findViewById<View>(R.id.bonus_list_available_title)!!.isVisible = available
        binding.availableBonusesRecycler.isVisible = available
        view.findViewById<View>(R.id.bonus_list_active_title)!!.isVisible = active
        view.findViewById<View>(R.id.bonus_list_active)!!.isVisible = active
    }

    private fun showMessage(message: Int) {
        requireView().findViewById<View>(R.id.bonus_list_loading)!!.isVisible = false
        requireView().findViewById<TextView>(R.id.bonus_list_message)!!.apply {
            setText(message)
            isVisible = true
        }
    }

    /**
     * The available bonuses' rows ([BonusViewHolder], bound by [BonusAvailableBinder]); a new list
     * tells the rows that came, went or changed, by the bonus's id.
     */
    private class AvailableBonusAdapter(
        private val onApply: (BonusItem) -> Unit,
        private val onInfo: (BonusItem) -> Unit,
    ) : RecyclerView.Adapter<BonusViewHolder>() {
        /**
         * Replaced by submit, and it is the list that every bind and tap reads.
         */
        private var bonuses: List<BonusItem> = emptyList()

        /**
         * The field is updated before the diff is dispatched so that the rebinds it causes read
         * the new list. The old list is captured for the comparison.
         */
        fun submit(bonuses: List<BonusItem>) {
            val old = this.bonuses
            this.bonuses = bonuses
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = bonuses.size
                // Rows are matched by id and their contents compared with equals. For example, old
                // [a, b] and new [b2, c], where b2 has b's id but different contents, gives a
                // removed, b changed and c inserted.
                override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition].id == bonuses[newPosition].id
                override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == bonuses[newPosition]
            }).dispatchUpdatesTo(this)
        }

        override fun getItemCount() = bonuses.size

        /**
         * The tap handlers receive a position, and one outside the current list is ignored instead
         * of throwing.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BonusViewHolder(
            parent,
            onActionButtonClick = { position -> bonuses.getOrNull(position)?.let(onApply) },
            onInfoBonusClick = { position -> bonuses.getOrNull(position)?.let(onInfo) },
        )

        /**
         * Rows are bound from the list in its current state.
         */
        override fun onBindViewHolder(holder: BonusViewHolder, position: Int) =
            BonusAvailableBinder.bind(holder, bonuses[position])
    }
}
