/*
 * Wraps the help center: isAvailable reflects the config's enabled flag, and openHelpCenter builds
 * a URL from the configured asset name, launches it, then logs the click under "help_center".
 */
package googleservices.help

import com.lorremex.trading.common.analitycs.AppAnalytics
import helpcenter.HelpCenterConfig
import app.helpcenter.HelpCenterLauncher
import helpcenter.HelpCenterUrlBuilder

class HelpCenterUseCase(
    private val appAnalytics: AppAnalytics,
    private val helpCenterConfig: HelpCenterConfig,
    private val helpCenterLauncher: HelpCenterLauncher,
    private val helpCenterUrlBuilder: HelpCenterUrlBuilder
) {

    fun openHelpCenter() {
        val url = helpCenterUrlBuilder.build(helpCenterConfig.assetName())
        helpCenterLauncher.launch(url)
        // Tracking runs after launch, so the event is recorded only if launch returns normally.
        appAnalytics.trackGmsInstallMessageClick(
            "help_center"
        )
    }

    fun isAvailable(): Boolean {
        return helpCenterConfig.isEnabled()
    }
}
