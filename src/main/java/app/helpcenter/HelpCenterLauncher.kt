package app.helpcenter

import app.common.ChromeCustomTabController
import app.remoteconfig.RemoteConfig

/**
 * Opens the help center in a browser tab. Its address is the remote config's `help_center_config`
 * (as the transaction alert's help articles read it); while none is published the help center is off.
 */
class HelpCenterLauncher(
    private val remoteConfig: RemoteConfig,
    private val chromeCustomTabController: ChromeCustomTabController,
) {
    private val config = helpcenter.HelpCenterConfig(remoteConfig)

    fun isAvailable(): Boolean = config.isEnabled()

    fun open() {
        if (config.isEnabled()) chromeCustomTabController.openUrl(config.assetName())
    }

    /** Opens one of the help center's pages (helpcenter.HelpCenterUrlBuilder builds its address). */
    fun launch(url: String) = chromeCustomTabController.openUrl(url)
}
