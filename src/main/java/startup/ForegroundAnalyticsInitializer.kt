/*
 * Reports app session foreground and background events to analytics and mirrors each state into
 * the foreground tracker's flag.
 */
package startup

import lifecycle.AppForegroundTracker as AppForegroundRepository
import com.lorremex.trading.common.analitycs.AppAnalytics

internal class ForegroundAnalyticsInitializer(
    private val appAnalytics: AppAnalytics,
    private val appForegroundRepository: AppForegroundRepository
) : ForegroundAwareInitializer {

    override fun onAppForeground() {
        appAnalytics.trackAppSessionForeground()
        // The flag is set after the analytics call, in both directions.
        appForegroundRepository.isAppInForeground = true
    }

    override fun onAppBackground() {
        appAnalytics.trackAppSessionBackground()
        appForegroundRepository.isAppInForeground = false
    }
}
