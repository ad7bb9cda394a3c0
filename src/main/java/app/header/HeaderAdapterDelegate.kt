package app.header

import android.view.ViewGroup
import app.delegate.AdapterDelegate as DelegateAdapter
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

class HeaderAdapterDelegate : DelegateAdapter() {

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> = HeaderViewHolder(parent)

    /**
     * Claims any HeaderAdapterItem, whatever its id or content.
     */
    override fun isForViewType(item: DelegateItem) = item is HeaderAdapterItem
}
