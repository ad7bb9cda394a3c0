/*
 * Shows NumberedLabel items in a delegate list. The delegate claims an item when it is a
 * NumberedLabel and builds a view holder that inflates the paragraph layout. onBind then copies
 * the label and the text into that layout's two views, one field each.
 */
package numberedlabel

import android.view.ViewGroup
import app.channel.layoutInflater
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemParagraphBinding

/**
 * One numbered paragraph of the signals' description: its number ("1.") and its text. Written: no
 * file holds it (app.midefen.DorveMexItems builds it).
 */
data class NumberedLabel(
    override val id: String,
    val label: String,
    val text: String,
) : DelegateItem

class NumberedLabelDelegate : AdapterDelegate() {

    /**
     * This matches on type alone, so every NumberedLabel comes here whatever its id.
     */
    override fun isForViewType(item: DelegateItem) = item is NumberedLabel

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> = NumberedLabelViewHolder(parent)
}

class NumberedLabelViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemParagraphBinding = ViewBindingInflater(
        AdapterItemParagraphBinding::class.java
    ).inflate(parent.context.layoutInflater, parent, false),
) : DelegateViewHolder<NumberedLabel>(binding.root) {

    override fun onBind(item: NumberedLabel) {
        binding.numberLabel.text = item.label
        binding.textLabel.text = item.text
    }
}
