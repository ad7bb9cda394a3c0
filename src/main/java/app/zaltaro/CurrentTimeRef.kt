package app.zaltaro

import app.state.ZenviLiaLandingViewModel

/**
 * Reads ZenviLiaLandingViewModel.getCurrentTimeMs on every call, so the value is never cached.
 */
internal class CurrentTimeRef(
    private val receiver: ZenviLiaLandingViewModel,
) : () -> Long {
    override fun invoke(): Long {
        return receiver.getServerTime()
    }
}
