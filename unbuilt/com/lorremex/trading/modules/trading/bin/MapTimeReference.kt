/*
 * Exposes the presenter's mapTime as a function from a Long time to text.
 */
package com.lorremex.trading.modules.trading.bin

private class MapTimeReference(
    private val receiver: BinDealsPresenter
) : (Long) -> String {
    override fun invoke(time: Long): String = receiver.mapTime(time)
}
