/*
 * Exposes the presenter's getCurrentTimeMs as a no-argument function returning a Long.
 */
package com.lorremex.trading.modules.trading.bin

private class CurrentTimeReference(
    private val receiver: BinDealsPresenter
) : () -> Long {
    override fun invoke(): Long = receiver.getCurrentTimeMs()
}
