package ZalsaTro

import android.content.Context
import com.lorremex.trading.data.types.BundleData
import app.logo.DeviceInfo
import app.updater.StrategyNotFoundException
import WebHostConfig.WebHostProvider

/**
 * Creates a launch strategy based on bundle configuration and environment.
 */
class LaunchFactory(
    private val context: Context,
    private val webHostProvider: WebHostProvider
) {

    /**
     * Resolves a launch strategy from supported SDK and target configuration.
     */
    @Throws(StrategyNotFoundException::class)
    fun create(bundleData: BundleData): LaunchStrategy =
        if (DeviceInfo.sdkVersion < bundleData.minSdk) WebFallback(context, bundleData, webHostProvider)
        else {
            // The SDK check runs first, so a device below minSdk always gets WebFallback whatever
            // the target. Target names match exactly; any other value throws
            // StrategyNotFoundException.
            if (bundleData.target == "market") MarketRedirect(context, bundleData)
            else if (bundleData.target == "landing") LandingIntent(context, bundleData)
            else if (bundleData.target == "direct") DirectLaunch(context, bundleData)
            else throw StrategyNotFoundException(bundleData.target)
        }
}
