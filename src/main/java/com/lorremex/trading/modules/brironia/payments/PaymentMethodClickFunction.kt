package com.lorremex.trading.modules.brironia.payments

import app.paymentmethod.PaymentMethodItem as PaymentMethodAdapterItem

/**
 * Item click callback; passes each clicked adapter item to the presenter.
 */
internal class PaymentMethodClickFunction(
    private val presenter: PaymentMethodsPresenter,
) : (PaymentMethodAdapterItem) -> Unit {
    override fun invoke(p0: PaymentMethodAdapterItem) {
        presenter.onPaymentMethodClicked(p0)
    }
}
