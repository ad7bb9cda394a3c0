/*
 * Holds one screen state: a button visibility flag and the adapter's delegate items.
 */
package app.brironia.paymentmethod

import app.delegate.DelegateItem

data class PaymentMethodsScreenVO(
    val isRalsaLorButtonVisible: Boolean,
    val adapterItems: List<DelegateItem>
)
