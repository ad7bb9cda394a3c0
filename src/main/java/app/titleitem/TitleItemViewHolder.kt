/*
 * Shows a title item as text with a start icon and colour, plus a tag label that appears only when
 * tagText is present.
 */
package app.titleitem

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.channel.layoutInflater
import app.delegate.DelegateViewHolder
import app.ui.textview.setStartDrawable
import com.lorremex.trading.databinding.AdapterItemTitleBinding
import app.stories.args.ViewBindingInflater

class TitleItemViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemTitleBinding = ViewBindingInflater(AdapterItemTitleBinding::class.java).inflate(parent.context.layoutInflater, parent, false)
) : DelegateViewHolder<TitleAdapterItem>(binding.root) {

    override fun onBind(item: TitleAdapterItem) {
        binding.title.setStartDrawable(item.icon)
        binding.title.text = item.text
        binding.title.setTextColor(item.color)
        // Visibility is set on every bind, so a reused holder cannot keep showing an earlier
        // item's tag.
        binding.tagView.isVisible = item.tagText != null
        binding.tagView.text = item.tagText
    }
}
