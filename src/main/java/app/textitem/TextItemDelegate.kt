/*
 * Adapter delegate that claims TextAdapterItem rows and builds a TextItemViewHolder for them.
 */
package app.textitem

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

class TextItemDelegate : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> {
        return TextItemViewHolder(parent)
    }

    /**
     * Matches by runtime type alone, whatever the item's fields.
     */
    override fun isForViewType(item: DelegateItem): Boolean {
        return item is TextAdapterItem
    }
}
