/*
 * Builds an https URL from the provider's host and a path taken from remote config, then opens it
 * in a custom tab with default settings.
 */
package app.zenvilia

import app.common.ChromeCustomTabController
import app.remoteconfig.RemoteConfig
import WebHostConfig.WebHostProvider
import okhttp3.HttpUrl

public class AuthConfigUseCase(
    private val webHostProvider: WebHostProvider,
    private val remoteConfigLoader: RemoteConfig,
    private val chromeCustomTabController: ChromeCustomTabController,
) {
    public fun openZenviLiaRules() {
        val url =
            HttpUrl.Builder()
                .scheme("https")
                .host(webHostProvider.host())
                .encodedPath(remoteConfigLoader.zenviLiaRulesPath)
                .build()
                .toString()

        chromeCustomTabController.openUrlWithDefaults(url)
    }
}
