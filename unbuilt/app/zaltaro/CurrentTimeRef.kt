package app.zaltaro

import com.lorremex.trading.common.analitycs.AppAnalytics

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
