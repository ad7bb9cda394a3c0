/*
 * Inflates the text item layout into its parent and copies each TextAdapterItem field onto the
 * content view on bind.
 */
package app.textitem

import android.view.ViewGroup
import app.channel.layoutInflater
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemTextBinding

class TextItemViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemTextBinding = ViewBindingInflater(AdapterItemTextBinding::class.java)
        .inflate(parent.context.layoutInflater(), parent, false)
) : DelegateViewHolder<TextAdapterItem>(binding.root) {

    override fun onBind(item: TextAdapterItem) {
        binding.content.setText(item.text)
        // The appearance is applied before the color because a text appearance can carry its own
        // color, which setTextColor then overrides.
        binding.content.setTextAppearance(item.textAppearanceStyleRes)
        binding.content.setTextColor(item.textColor)
        binding.content.gravity = item.gravity
    }
}
