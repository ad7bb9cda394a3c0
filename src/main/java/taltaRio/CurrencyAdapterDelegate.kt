/*
 * Adapter delegate that matches CurrencyAdapterItem rows and builds a CurrencyViewHolder for each,
 * handing it the selection callback.
 */
package taltaRio

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

internal class CurrencyAdapterDelegate(
    private val onCurrencySelected: (CurrencyAdapterItem) -> Unit,
) : AdapterDelegate() {

    /**
     * Only CurrencyAdapterItem instances match; every other DelegateItem gets false.
     */
    override fun isForViewType(item: DelegateItem): Boolean {
        return item is CurrencyAdapterItem
    }

    override fun createViewHolder(
        parent: ViewGroup,
    ): DelegateViewHolder<*> {
        // The same callback instance is shared by every holder this delegate creates.
        return CurrencyViewHolder(parent, onCurrencySelected)
    }
}
