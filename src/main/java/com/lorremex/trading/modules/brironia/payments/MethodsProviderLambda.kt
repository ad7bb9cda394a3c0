/*
 * Delegates to PaymentMethodsFragment.createPresenter with the held fragment each time it is
 * invoked, returning whatever presenter that factory gives back.
 */
package com.lorremex.trading.modules.brironia.payments

import com.lorremex.trading.modules.brironia.payments.PaymentMethodsPresenter
import kotlin.jvm.internal.Lambda

internal class MethodsProviderLambda(private val fragment: PaymentMethodsFragment): Lambda<PaymentMethodsPresenter>(0), Function0<PaymentMethodsPresenter> {
    override fun invoke() = PaymentMethodsFragment.createPresenter(fragment)
}
