/*
 * Exposes the fragment's scrollToSelectedPosition as a no-argument callback.
 */
package com.lorremex.trading.modules.trading.cfd.multiplier.selector

internal class ScrollToSelectedAction(private val fragment: MultiplierFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.scrollToSelectedPosition()
    }

}
