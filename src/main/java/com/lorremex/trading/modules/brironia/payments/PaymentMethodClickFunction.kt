/*
 * Packages the presenter's onPaymentMethodClicked as a function value, forwarding each
 * PaymentMethodItem it receives.
 */
package com.lorremex.trading.modules.brironia.payments

import app.paymentmethod.PaymentMethodItem

internal class PaymentMethodClickFunction(
    private val presenter: PaymentMethodsPresenter,
) : (PaymentMethodItem) -> Unit {
    override fun invoke(p0: PaymentMethodItem) {
        presenter.onPaymentMethodClicked(p0)
    }
}
