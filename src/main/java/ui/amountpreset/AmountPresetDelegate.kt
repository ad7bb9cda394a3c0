/*
 * Adapter delegate that claims only AmountPresetAdapterItem entries and gives every view holder it
 * creates the same click callback.
 */
package ui.amountpreset

import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import android.view.ViewGroup

class AmountPresetDelegate(
    private val onClick: (AmountPresetAdapterItem) -> Unit
) : AdapterDelegate() {
    override fun isForViewType(item: DelegateItem): Boolean {
        return item is AmountPresetAdapterItem
    }

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> = AmountPresetViewHolder(parent, onClick)
}
