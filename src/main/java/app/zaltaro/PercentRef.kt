/*
 * Exposes ZenviLiaStateMapper.formatPercent as a (Float) -> String function value, forwarding each
 * value unchanged.
 */
package app.zaltaro

import app.result.ZenviLiaStateMapper

internal class PercentRef(
    private val receiver: ZenviLiaStateMapper,
) : (Float) -> String {
    override fun invoke(p1: Float): String {
        return receiver.formatPercent(p1)
    }
}
