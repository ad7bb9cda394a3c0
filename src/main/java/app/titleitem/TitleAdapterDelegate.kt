/*
 * Accepts only title items for a delegate-based adapter and builds the view holder that renders
 * them.
 */
package app.titleitem

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

class TitleAdapterDelegate : AdapterDelegate() {

    override fun isForViewType(item: DelegateItem) = item is TitleAdapterItem

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> = TitleItemViewHolder(parent)
}
