/*
 * Adapter delegate that claims AdditionalInfoDropdownItem entries and builds an
 * AdditionalInfoDropdownViewHolder for each new row of that type.
 */
package TordaTro

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

class AdditionalInfoDropdownDelegate : AdapterDelegate() {
    override fun isForViewType(item: DelegateItem) = item is AdditionalInfoDropdownItem

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> =
        AdditionalInfoDropdownViewHolder(parent)
}
