/*
 * Shows two horizontal lists of expirations, turbo and binary, in a sheet whose presenter comes
 * from the trading graph. Both lists share one click handler built on the presenter, so a tap in
 * either list reaches the same place. render takes a whole screen state at once. It sets the
 * label, shows or hides both lists together and replaces each adapter's items. It then scrolls
 * each list to the index the presenter reports as selected, not to one found in the items.
 */
package com.lorremex.trading.modules.trading.bin.expiration.selector

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expiration.Expiration
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.databinding.AdapterItemSelectorBinding
import com.synevik.view.NucleusFragment
import expiration.ExpirationScreenVO
import mvp.PresenterFactory
import ui.selector.SelectorAdapterItem

/**
 * The expiration sheet: the turbo and binary expirations offered now, the selected one marked;
 * tapping one selects it and closes the sheet.
 */
class ExpirationFragment : NucleusFragment<ExpirationPresenter>(
    R.layout.fragment_expiration,
    PresenterFactory { TradingGraph.get(MainApplication.instance).expirationPresenter() },
) {
    // The adapters outlive the view, while the lists and label are cleared in onDestroyView.
    // render reaches the views through safe calls, so a render with no view only updates the
    // adapters' items.
    private var turboAdapter: ExpirationAdapter? = null
    private var binAdapter: ExpirationAdapter? = null
    private var turboList: RecyclerView? = null
    private var binList: RecyclerView? = null
    private var daysLabel: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val onClick = ExpirationClickReference(presenter)
        turboAdapter = ExpirationAdapter(onClick)
        binAdapter = ExpirationAdapter(onClick)
        // requireNotNull throws IllegalArgumentException if the layout has no such list. The
        // adapter was assigned just above, so the !! cannot fail here.
        turboList = requireNotNull(view.findViewById<RecyclerView>(R.id.expiration_turbo_list)).also { it.setUp(turboAdapter!!) }
        binList = requireNotNull(view.findViewById<RecyclerView>(R.id.expiration_bin_list)).also { it.setUp(binAdapter!!) }
        daysLabel = view.findViewById(R.id.expiration_days_label)
        // The base class's onViewCreated runs only after both lists have their adapters and layout
        // managers.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        turboList = null
        binList = null
        daysLabel = null
    }

    fun render(state: ExpirationScreenVO) {
        daysLabel?.text = state.blitzButtonText
        turboList?.isVisible = state.isFttExpirationVisible
        binList?.isVisible = state.isFttExpirationVisible
        turboAdapter?.submit(state.turboExpirationSelectorItems)
        binAdapter?.submit(state.binExpirationSelectorItems)
        // Scrolling follows the submits, so each list already holds its new rows when it is
        // scrolled.
        scrollToSelectedTurboPosition()
        scrollToSelectedBinPosition()
    }

    fun scrollToSelectedTurboPosition() {
        // A negative index, such as -1, skips the scroll. An index of 3 scrolls the list until its
        // fourth item is shown.
        presenter.getTurboIndex().takeIf { it >= 0 }?.let { turboList?.scrollToPosition(it) }
    }

    fun scrollToSelectedBinPosition() {
        presenter.getBinIndex().takeIf { it >= 0 }?.let { binList?.scrollToPosition(it) }
    }

    private fun RecyclerView.setUp(expirationAdapter: ExpirationAdapter) {
        // Horizontal and not reversed, so position 0 sits at the start edge.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = expirationAdapter
    }

    private class ExpirationAdapter(
        private val onClick: (SelectorAdapterItem<Expiration>) -> Unit,
    ) : RecyclerView.Adapter<ExpirationViewHolder>() {

        private var items: List<SelectorAdapterItem<Expiration>> = emptyList()

        fun submit(newItems: List<SelectorAdapterItem<Expiration>>) {
            items = newItems
            // Rebinds every row, since the new list is not diffed against the old one.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpirationViewHolder =
            ExpirationViewHolder(AdapterItemSelectorBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false), onClick)

        override fun onBindViewHolder(holder: ExpirationViewHolder, position: Int) = holder.bind(items[position])
    }

    private class ExpirationViewHolder(
        private val binding: AdapterItemSelectorBinding,
        private val onClick: (SelectorAdapterItem<Expiration>) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SelectorAdapterItem<Expiration>) {
            // Layout params are set on every bind because a holder is reused for items of
            // different widths. isWrapContent true gives WRAP_CONTENT; false stretches the row to
            // the list's width.
            val width = if (item.isWrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            binding.root.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.label.text = item.text
            binding.selectorItemRoot.isSelected = item.isSelected
            binding.removeButton.isVisible = item.isRemoveButtonVisible
            // The listener is replaced on each bind, so a reused row reports the item it now
            // shows.
            binding.selectorItemRoot.setOnClickListener { onClick(item) }
        }
    }
}
