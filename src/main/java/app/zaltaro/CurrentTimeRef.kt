package app.zaltaro

import app.state.ZenviLiaLandingViewModel as AppAnalytics

/**
 * Reads AppAnalytics.getCurrentTimeMs on every call, so the value is never cached.
 */
internal class CurrentTimeRef(
    private val receiver: AppAnalytics,
) : () -> Long {
    override fun invoke(): Long {
        return receiver.getServerTime()
    }
}
