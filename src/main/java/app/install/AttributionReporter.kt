/*
 * Wires attribution callbacks from AppsFlyerManager into storage and analytics once subscribe()
 * registers its two listeners. Conversion data is saved to InstallConversionStore, then its
 * af_status and media_source values go to user properties and the full map is tracked. Deep link
 * results go to the same user properties, and their deep link value goes to DeepLinkHandler.
 */
package app.install

import deeplink.DeepLinkHandler
import com.appsflyer.share.deeplink.DeepLinkResult
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics

class AttributionReporter(
    private val appsflyerConversationDataReproducer: AppsFlyerManager,
    private val installConversionUseCase: InstallConversionStore,
    private val linkObserver: DeepLinkHandler,
    private val appAnalytics: AppAnalytics,
    private val userAnalyticProperties: UserPropertiesAnalytics
) {

    private fun applyConversionData(attributionData: Map<String, Any>) {
        // Missing keys skip that property; values of any type are logged as their toString() text.
        attributionData["af_status"]?.let {
            userAnalyticProperties.logNonOrganicInstall(it.toString())
        }
        attributionData["media_source"]?.let {
            userAnalyticProperties.logMediaSource(it.toString())
        }
        appAnalytics.trackAppsFlyerData(attributionData)
    }

    private fun setDeepLinkResult(deepLinkResult: DeepLinkResult) {
        // Only found links are used; every other status is ignored.
        if (deepLinkResult.status == DeepLinkResult.Status.FOUND) {
            deepLinkResult.deepLink?.deepLinkValue?.also { deepLinkValue -> linkObserver.setDeepLinkValue(deepLinkValue)}
            deepLinkResult.deepLink?.mediaSource?.also { mediaSource -> userAnalyticProperties.logMediaSource(mediaSource)}
            deepLinkResult.deepLink?.getStringValue("af_status")?.also { afStatus -> userAnalyticProperties.logNonOrganicInstall(afStatus)}

        }
    }

    private fun setConversionData(installConversionData: Map<String, Any>) {
        // Data is persisted first, so the store holds it even if analytics logging throws.
        installConversionUseCase.save(installConversionData)
        applyConversionData(installConversionData)
    }

    /**
     * Nothing is saved or logged until this runs.
     */
    fun subscribe() {
        appsflyerConversationDataReproducer.addConversionListener { setConversionData(it) }

        appsflyerConversationDataReproducer.addDeepLinkListener { setDeepLinkResult(it) }
    }

    companion object {
        const val MAX_ATTEMPTS = 8
    }
}
