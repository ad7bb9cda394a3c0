/*
 * Function object that scrolls the fragment's list to its selected turbo position.
 */
package com.lorremex.trading.modules.trading.bin.expiration.selector

internal class ScrollToTurboReference(
    private val fragment: ExpirationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.scrollToSelectedTurboPosition()
    }
}
