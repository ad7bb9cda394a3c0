/*
 * Lets a delegate-based adapter show selector rows. It claims any SelectorAdapterItem, whatever
 * its type argument, and builds a SelectorViewHolder wired to both callbacks.
 */
package ui.selector

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

class SelectorAdapterDelegate<T>(
    private val onClick: (SelectorAdapterItem<T>) -> Unit,
    private val onRemoveClick: (SelectorAdapterItem<T>) -> Unit = {},
) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> =
        SelectorViewHolder(parent, onClick, onRemoveClick)

    override fun isForViewType(item: DelegateItem) =
        item is SelectorAdapterItem<*>

}
