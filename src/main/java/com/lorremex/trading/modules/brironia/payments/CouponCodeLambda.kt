/*
 * Reads the "coupon_code" string from the fragment's arguments on each call, giving null when
 * absent.
 */
package com.lorremex.trading.modules.brironia.payments

import kotlin.jvm.internal.Lambda

internal class CouponCodeLambda(private val fragment: PaymentMethodsFragment): Lambda<String?>(0), Function0<String?> {
    override fun invoke() = fragment.requireArguments().getString("coupon_code")
}
