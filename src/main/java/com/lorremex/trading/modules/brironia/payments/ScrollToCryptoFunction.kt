/*
 * Function value that calls the fragment's scrollToCryptoMethods each time it is invoked.
 */
package com.lorremex.trading.modules.brironia.payments

internal class ScrollToCryptoFunction(
    private val fragment: PaymentMethodsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.scrollToCryptoMethods()
    }
}
