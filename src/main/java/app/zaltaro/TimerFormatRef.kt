/*
 * Exposes TimerFormatter.format as a (Long) -> String function value, passing each value straight
 * through.
 */
package app.zaltaro

import app.datetime.TimerFormatter

internal class TimerFormatRef(
    private val receiver: TimerFormatter,
) : (Long) -> String {
    override fun invoke(p1: Long): String {
        return receiver.format(p1)
    }
}
