/*
 * Function object that scrolls the fragment to its selected bin position.
 */
package com.lorremex.trading.modules.trading.bin.expiration.selector

internal class ScrollToBinReference(
    private val fragment: ExpirationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.scrollToSelectedBinPosition()
    }
}
