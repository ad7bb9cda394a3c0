/*
 * Binds each CardStatusType to a row with its title and four status values, and hands row clicks
 * back as positions. ListAdapter diffs each submitted list with Diff, matching rows by title and
 * comparing all five fields by data-class equality, so two rows with one title count as the same
 * item.
 */
package com.lorremex.trading.modules.statuses.description

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.databinding.AdapterItemStatusDescriptionBinding
import extensions.layoutInflater

/** The statuses' terms, a row each; a click on a row hands its position to [onClick]. */
class CellAdapter(
    private val onClick: (Int) -> Unit,
) : ListAdapter<CardStatusType, CellAdapter.Holder>(Diff) {

    class Holder(val binding: AdapterItemStatusDescriptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(AdapterItemStatusDescriptionBinding.inflate(parent.context.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            titleTextView.text = item.title
            freeStatusInfoTextView.text = item.free
            standardStatusInfoTextView.text = item.standard
            goldStatusInfoTextView.text = item.gold
            vipStatusInfoTextView.text = item.vip
            // The position is read at click time, so it stays right after rows move. It is
            // NO_POSITION (-1) while the holder is being removed, and onClick gets that value as
            // is.
            root.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<CardStatusType>() {
        override fun areItemsTheSame(oldItem: CardStatusType, newItem: CardStatusType) = oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: CardStatusType, newItem: CardStatusType) = oldItem == newItem
    }
}
