/*
 * Exposes ZenviLiaStateMapper.formatTimer as a (Long) -> String function value, forwarding each
 * value unchanged.
 */
package app.zaltaro

import app.result.ZenviLiaStateMapper

internal class TimeRef(
    private val receiver: ZenviLiaStateMapper,
) : (Long) -> String {
    override fun invoke(p1: Long): String {
        return receiver.formatTimer(p1)
    }
}
