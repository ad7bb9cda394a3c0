/*
 * Reads the "amount" long from the fragment's arguments on each call; a missing key gives 0.
 */
package com.lorremex.trading.modules.brironia.payments

import kotlin.jvm.internal.Lambda

internal class AmountLambda(private val fragment: PaymentMethodsFragment): Lambda<Long>(0), Function0<Long> {
    override fun invoke() = fragment.requireArguments().getLong("amount")
}
