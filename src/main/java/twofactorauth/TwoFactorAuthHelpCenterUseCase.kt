/*
 * Reports from HelpCenterConfig whether a help button should show, and opens the help center at a
 * URL built from the configured asset name.
 */
package twofactorauth

import helpcenter.HelpCenterConfig
import app.helpcenter.HelpCenterLauncher
import helpcenter.HelpCenterUrlBuilder

class TwoFactorAuthHelpCenterUseCase(
    private val helpCenterConfig: HelpCenterConfig,
    private val helpCenterLauncher: HelpCenterLauncher,
    private val helpCenterUrlBuilder: HelpCenterUrlBuilder,
) {

    fun isHelpButtonVisible() = helpCenterConfig.isEnabled()

    fun openHelpCenter() = helpCenterLauncher.launch(
        url = helpCenterUrlBuilder.build(assetName = helpCenterConfig.assetName())
    )
}
