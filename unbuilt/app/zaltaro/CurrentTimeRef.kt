package app.zaltaro

import app.state.AppAnalytics

/**
 * Reads AppAnalytics.getCurrentTimeMs on every call, so the value is never cached.
 */
internal class CurrentTimeRef(
    private val receiver: AppAnalytics,
) : () -> Long {
    override fun invoke(): Long {
        return receiver.getCurrentTimeMs()
    }
}
