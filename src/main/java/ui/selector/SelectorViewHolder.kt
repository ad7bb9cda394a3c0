/*
 * Renders a SelectorAdapterItem into an inflated card layout. Colors are resolved once per holder,
 * and click listeners are attached once in init. Each listener reads the currently bound
 * adapterItem at click time. onBind therefore only sets the width, selection styling and label
 * content, and chooses between the remove button and the end spacer. Because holders are recycled,
 * every bind rewrites each of these properties.
 */
package ui.selector

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.channel.getColorCompat
import app.channel.layoutInflater
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import com.lorremex.trading.databinding.AdapterItemSelectorBinding
import app.ui.recycler.context

class SelectorViewHolder<T>(
    parent: ViewGroup,
    onClick: (SelectorAdapterItem<T>) -> Unit,
    onRemoveClick: (SelectorAdapterItem<T>) -> Unit,
    private val binding: AdapterItemSelectorBinding = ViewBindingInflater(AdapterItemSelectorBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false),
) : DelegateViewHolder<SelectorAdapterItem<T>>(binding.root) {

    /**
     * The unselected fill color is reused as the stroke color in the selected style.
     */
    private val backgroundColor = context.getColorCompat(ResIdsGroupE.selectorItemBackground)
    private val strokeColor = context.getColorCompat(ResIdsGroupE.selectorItemStroke)
    private val selectedBackgroundColor = context.getColorCompat(ResIdsGroupE.selectorItemSelectedBackground)

    init {
        // A recycled holder reports whichever item it was bound to last.
        binding.selectorItemRoot.setOnClickListener { onClick(adapterItem) }
        binding.removeButton.setOnClickListener { onRemoveClick(adapterItem) }
    }

    private fun applyUnselectedStyle() {
        binding.selectorItemRoot.apply {
            setCardBackgroundColor(backgroundColor)
            // The qualifier picks the holder's field rather than the card's own strokeColor inside
            // apply.
            setStrokeColor(this@SelectorViewHolder.strokeColor)
        }
    }

    private fun applySelectedStyle() {
        binding.selectorItemRoot.apply {
            setCardBackgroundColor(selectedBackgroundColor)
            setStrokeColor(backgroundColor)
        }
    }

    override fun onBind(item: SelectorAdapterItem<T>) {
        binding.selectorItemRoot.let { selectorItemRoot ->
            selectorItemRoot.updateLayoutParams<RecyclerView.LayoutParams> {
                width = if (item.isWrapContent) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
            }

            selectorItemRoot.isSelected = item.isSelected
            if (item.isSelected) applySelectedStyle() else applyUnselectedStyle()
        }

        binding.label.run {
            // A null image clears any start drawable left by an earlier item.
            setCompoundDrawablesWithIntrinsicBounds(item.image, null, null, null)
            text = item.text
        }

        // Exactly one of the spacer and the remove button is visible.
        binding.endSpace.isVisible = !item.isRemoveButtonVisible
        binding.removeButton.isVisible = item.isRemoveButtonVisible
    }
}
