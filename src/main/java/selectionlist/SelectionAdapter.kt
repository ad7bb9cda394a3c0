/*
 * Shows a selection list's options as single-choice checkable rows. Lists of SelectionItem come in
 * through submitList, and DIFF compares old and new items so that only changed rows rebind. Each
 * bound row's click hands its option's index to onSelected. The adapter keeps no selection of its
 * own, so the check only moves when the caller submits a new list with isSelected changed.
 */
package selectionlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The options of a selection list, one checkable row each; a tap reports the option's index to
 * [onSelected].
 */
class SelectionAdapter(
    private val onSelected: (Int) -> Unit,
) : ListAdapter<SelectionItem, SelectionAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The platform's single-choice row has a CheckedTextView as its root, which is why the
        // cast holds; attachToRoot is false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.text
        holder.text.isChecked = item.isSelected
        // The listener is set again on every bind and replaces the last one, so a recycled row
        // reports the index of the item bound to it now.
        holder.text.setOnClickListener { onSelected(item.index) }
    }

    class ViewHolder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SelectionItem>() {
            // Rows match by option index, so a changed text or selection at the same index counts
            // as a content change of the same row.
            override fun areItemsTheSame(oldItem: SelectionItem, newItem: SelectionItem) = oldItem.index == newItem.index
            override fun areContentsTheSame(oldItem: SelectionItem, newItem: SelectionItem) = oldItem == newItem
        }
    }
}
