package nosignal

import android.view.ViewGroup
import app.asset.header.AssetHeaderVO
import app.channel.layoutInflater
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemDorveMexSearchBinding

/**
 * The signals list's row while the asset has no actual signal: the asset's header over the
 * search card. Written: no file holds it (DorveMexMapper builds it).
 */
data class NoSignalItem(
    val assetHeaderItem: AssetHeaderVO,
) : DelegateItem {
    override val id: String = "noSignal"
}

class NoSignalDelegate : AdapterDelegate() {

    override fun isForViewType(item: DelegateItem) = item is NoSignalItem

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> = NoSignalViewHolder(parent)
}

class NoSignalViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemDorveMexSearchBinding = ViewBindingInflater(
        AdapterItemDorveMexSearchBinding::class.java
    ).inflate(parent.context.layoutInflater, parent, false),
) : DelegateViewHolder<NoSignalItem>(binding.root) {

    override fun onBind(item: NoSignalItem) {
        binding.assetHeader.bind(item.assetHeaderItem)
    }
}
