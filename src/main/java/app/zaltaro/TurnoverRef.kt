/*
 * Exposes ZenviLiaStateMapper.formatAmount as a (Long) -> String function value, forwarding each
 * value unchanged.
 */
package app.zaltaro

import app.result.ZenviLiaStateMapper

internal class TurnoverRef(
    private val receiver: ZenviLiaStateMapper,
) : (Long) -> String {
    override fun invoke(p1: Long): String {
        return receiver.formatAmount(p1)
    }
}
