/*
 * A past-signal row for the delegate adapter. The delegate claims HistoryAdapterItem values and
 * builds a HistoryViewHolder, which inflates its own binding; binding fills the header view and
 * the date label from the item. Being a data class, the item counts as equal to another when id,
 * header and actualBefore all match.
 */
package historyitem

import android.view.ViewGroup
import app.channel.layoutInflater
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemHistoryRalmeVoBinding
import trading.header.SignalHeaderVO

/**
 * A past signal in the signals list: its header and until when it held. Written: no file holds it
 * (DorveMexMapper builds it).
 */
data class HistoryAdapterItem(
    override val id: String,
    val signalHeader: SignalHeaderVO,
    val actualBefore: String,
) : DelegateItem

class HistoryAdapterDelegate : AdapterDelegate() {

    /**
     * A plain type check, so any HistoryAdapterItem is handled by this delegate.
     */
    override fun isForViewType(item: DelegateItem) = item is HistoryAdapterItem

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> = HistoryViewHolder(parent)
}

/**
 * The binding default inflates the layout into the parent without attaching it, before the
 * superclass gets its root view.
 */
class HistoryViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemHistoryRalmeVoBinding = ViewBindingInflater(
        AdapterItemHistoryRalmeVoBinding::class.java
    ).inflate(parent.context.layoutInflater, parent, false),
) : DelegateViewHolder<HistoryAdapterItem>(binding.root) {

    override fun onBind(item: HistoryAdapterItem) {
        binding.ralmeVoHeader.bind(item.signalHeader)
        binding.dateLabel.text = item.actualBefore
    }
}
