package startup

import android.app.Application
import com.lorremex.trading.common.analitycs.AnalyticsDistributionManager
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import install.AppsFlyerAttributionHelper
import app.install.AppsFlyerManager
import resources.ResourceIds

class AnalyticsInitializer(
    private val appAnalytics: AppAnalytics,
    private val appsFlyerAttributionHelper: AppsFlyerAttributionHelper,
    private val analyticsDistributionManager: AnalyticsDistributionManager,
    private val appsflyerConversationDataReproducer: AppsFlyerManager,
    private val userAnalyticProperties: UserPropertiesAnalytics
) : AppInitializer {

    override fun initialize(application: Application) {
        // The AppsFlyer manager is set up before attribution starts, and the channel property is
        // set before analytics initializes and logs app start.
        appsflyerConversationDataReproducer.initialize(application)
        appsFlyerAttributionHelper.start()
        analyticsDistributionManager.initialize()
        // The channel comes from a string resource, so it is fixed per build.
        userAnalyticProperties.logAppsflyerChannel(application.getString(ResourceIds.appsflyerChannel))
        appAnalytics.initialize()
        appAnalytics.logAppStart()
    }
}
