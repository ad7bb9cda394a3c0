/*
 * Exposes ZenviLiaStateMapper.formatPrizeFund as a (Long) -> String function value, forwarding
 * each amount unchanged.
 */
package app.zaltaro

import app.result.ZenviLiaStateMapper

internal class PrizeShareRef(
    private val receiver: ZenviLiaStateMapper,
) : (Long) -> String {
    override fun invoke(p1: Long): String {
        return receiver.formatPrizeFund(p1)
    }
}
