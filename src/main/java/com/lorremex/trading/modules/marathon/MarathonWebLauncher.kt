/*
 * Opens marathon web pages in a Chrome Custom Tab, building an https URL from the provider's host
 * and a path read from remote config.
 */
package com.lorremex.trading.modules.marathon

import app.common.ChromeCustomTabController
import app.remoteconfig.RemoteConfig
import okhttp3.HttpUrl
import WebHostConfig.WebHostProvider

class MarathonWebLauncher(
    private val webHostProvider: WebHostProvider,
    private val remoteConfigLoader: RemoteConfig,
    private val customTabController: ChromeCustomTabController,
) {
    /**
     * OkHttp's encodedPath throws IllegalArgumentException unless the configured path starts with
     * a slash.
     */
    fun openRewardsLanding() {
        val landingUrl = HttpUrl.Builder()
            .scheme("https")
            .host(webHostProvider.host())
            .encodedPath(remoteConfigLoader.marathon2608RewardsLandingPath)
            .build()

        customTabController.openUrl(landingUrl.toString())
    }

    /**
     * Builds the URL the same way as openRewardsLanding but with marathon2608LandingPath.
     */
    fun openRules() {
        val landingUrl = HttpUrl.Builder()
            .scheme("https")
            .host(webHostProvider.host())
            .encodedPath(remoteConfigLoader.marathon2608LandingPath)
            .build()

        customTabController.openUrl(landingUrl.toString())
    }
}
