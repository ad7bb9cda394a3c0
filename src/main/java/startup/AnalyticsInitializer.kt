/*
 * Runs analytics startup as one AppInitializer step. It starts the install-attribution manager
 * with the application, subscribes the attribution reporter and initializes the distribution
 * manager. It then records the channel string from resources as a user property, initializes app
 * analytics and logs a session start.
 */
package startup

import android.app.Application
import com.lorremex.trading.common.analitycs.AnalyticsInitializer as AnalyticsDistributionManager
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import app.install.AttributionReporter
import app.install.AppsFlyerManager
import com.lorremex.trading.R

class AnalyticsInitializer(
    private val appAnalytics: AppAnalytics,
    private val appsFlyerAttributionHelper: AttributionReporter,
    private val analyticsDistributionManager: AnalyticsDistributionManager,
    private val appsflyerConversationDataReproducer: AppsFlyerManager,
    private val userAnalyticProperties: UserPropertiesAnalytics
) : AppInitializer {

    override fun initialize(application: Application) {
        appsflyerConversationDataReproducer.initialize(application)
        appsFlyerAttributionHelper.subscribe()
        analyticsDistributionManager.initialize()
        userAnalyticProperties.logAppsflyerChannel(application.getString(R.string.appsflyer_channel))
        appAnalytics.initialize()
        // Tracked only after initialize() on the line above, so the session event reaches an
        // initialized analytics instance.
        appAnalytics.trackAppSessionStart()
    }
}
