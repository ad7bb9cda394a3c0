package com.lorremex.trading.modules.bonuses

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bonus2.BonusAdapter
import app.events.di.EventsGraph
import bonuses.available.BonusAvailableBinder
import bonuses.available.BonusItem
import bonuses.available.BonusViewHolder
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import ixvaVia.DepositBannerState
import jalnoLor.BonusBase
import mvp.PresenterFactory

/**
 * Written because no file holds it: the bonus list, the view of [BonusListPresenter] (the bonuses
 * tab and the dashboard's bonuses row): the deposit banner, the available bonuses with their apply
 * and info buttons, and the active ones, whose deposit bonus can be cancelled.
 */
class BonusListFragment : NucleusFragment<BonusListPresenter>(
    R.layout.fragment_bonus_list,
    PresenterFactory { EventsGraph.get().bonusListPresenter() },
) {
    private val availableAdapter = AvailableBonusAdapter(
        onApply = { presenter.onApplyBonus(it.id, it.sourceType) },
        onInfo = { presenter.openBonusDetails(it.id, it.sourceType) },
    )
    private val activeAdapter by lazy { BonusAdapter(presenter::showBonusSheet) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.bonus_list_available)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = availableAdapter
        }
        view.findViewById<RecyclerView>(R.id.bonus_list_active)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = activeAdapter
        }
        view.findViewById<View>(R.id.bonus_list_deposit_banner_button)!!.setOnClickListener { presenter.openDepositBanner() }
        super.onViewCreated(view, savedInstanceState)
    }

    fun setDepositBannerVisible(state: DepositBannerState) {
        requireView().findViewById<View>(R.id.bonus_list_deposit_banner)!!.isVisible = state.isVisible
        requireView().findViewById<TextView>(R.id.bonus_list_deposit_banner_text)!!.text = state.text
    }

    fun showAvailableBonuses(bonuses: List<BonusItem>) = availableAdapter.submit(bonuses)

    fun showActiveBonuses(bonuses: List<BonusBase>) = activeAdapter.submitBonuses(bonuses)

    fun showBothBonusLists() = showLists(available = true, active = true)

    fun showAvailableOnly() = showLists(available = true, active = false)

    fun showActiveOnly() = showLists(available = false, active = true)

    fun markEmpty() {
        showLists(available = false, active = false)
        showMessage(R.string.bonus_list_empty)
    }

    fun markError() {
        showLists(available = false, active = false)
        showMessage(R.string.bonus_list_error)
    }

    fun setLoadingState() {
        requireView().findViewById<View>(R.id.bonus_list_loading)!!.isVisible = true
        requireView().findViewById<View>(R.id.bonus_list_message)!!.isVisible = false
    }

    fun showErrorMessage(message: Int) = showMessage(message)

    fun showAppliedBonus(icon: Int) {
        requireView().findViewById<ImageView>(R.id.bonus_list_applied)!!.apply {
            setImageResource(icon)
            isVisible = true
        }
    }

    private fun showLists(available: Boolean, active: Boolean) {
        val view = requireView()
        view.findViewById<View>(R.id.bonus_list_loading)!!.isVisible = false
        view.findViewById<View>(R.id.bonus_list_message)!!.isVisible = false
        view.findViewById<View>(R.id.bonus_list_available_title)!!.isVisible = available
        view.findViewById<View>(R.id.bonus_list_available)!!.isVisible = available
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

    /** The available bonuses' rows ([BonusViewHolder], bound by [BonusAvailableBinder]). */
    private class AvailableBonusAdapter(
        private val onApply: (BonusItem) -> Unit,
        private val onInfo: (BonusItem) -> Unit,
    ) : RecyclerView.Adapter<BonusViewHolder>() {
        private var bonuses: List<BonusItem> = emptyList()

        fun submit(bonuses: List<BonusItem>) {
            this.bonuses = bonuses
            notifyDataSetChanged()
        }

        override fun getItemCount() = bonuses.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BonusViewHolder(
            parent,
            onActionButtonClick = { position -> bonuses.getOrNull(position)?.let(onApply) },
            onInfoBonusClick = { position -> bonuses.getOrNull(position)?.let(onInfo) },
        )

        override fun onBindViewHolder(holder: BonusViewHolder, position: Int) =
            BonusAvailableBinder.bind(holder, bonuses[position])
    }
}
