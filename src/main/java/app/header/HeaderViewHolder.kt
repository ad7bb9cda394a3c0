/*
 * Shows a HeaderAdapterItem. The holder inflates its own AdapterItemHeaderBinding against the
 * parent and leaves it unattached, since false is passed. onBind then copies the item's text and
 * color into the header view.
 */
package app.header

import android.view.ViewGroup
import app.channel.layoutInflater
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemHeaderBinding

class HeaderViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemHeaderBinding = ViewBindingInflater(AdapterItemHeaderBinding::class.java).inflate(
        parent.context.layoutInflater, parent, false
    )
) : DelegateViewHolder<HeaderAdapterItem>(
    binding.root
) {

    /**
     * Both text and color are set on every bind, so a reused holder keeps nothing from its
     * previous item.
     */
    override fun onBind(item: HeaderAdapterItem) {
        binding.header.text = item.text
        binding.header.setTextColor(item.color)
    }
}
