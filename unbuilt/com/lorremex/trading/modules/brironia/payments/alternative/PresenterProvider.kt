/*
 * Supplies the fragment's presenter on demand: each invoke calls
 * AlternativePaymentMethodsFragment.createPresenter with the held fragment.
 */
package com.lorremex.trading.modules.brironia.payments.alternative

import com.lorremex.trading.modules.brironia.payments.PaymentMethodsPresenter

internal class PresenterProvider(
    private val fragment: AlternativePaymentMethodsFragment
) : (() -> PaymentMethodsPresenter) {

    override fun invoke(): PaymentMethodsPresenter = AlternativePaymentMethodsFragment.createPresenter(fragment)
}
