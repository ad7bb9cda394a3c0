/*
 * Plugs header rows into the delegate adapter. It claims every HeaderAdapterItem and builds a
 * HeaderViewHolder to show it.
 */
package app.header

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

class HeaderAdapterDelegate : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> = HeaderViewHolder(parent)

    override fun isForViewType(item: DelegateItem) = item is HeaderAdapterItem
}
