/*
 * Adapter delegate that claims PaymentMethodItem entries. It builds view holders that pass row
 * taps to the click callback it was given.
 */
package app.paymentmethod

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

class PaymentMethodDelegate(
    private val onClick: (PaymentMethodItem) -> Unit
) : AdapterDelegate() {

    override fun isForViewType(item: DelegateItem): Boolean =
        item is PaymentMethodItem

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> =
        PaymentMethodViewHolder(parent, onClick)
}
