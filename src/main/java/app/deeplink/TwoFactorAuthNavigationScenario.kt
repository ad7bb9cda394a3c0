/*
 * Handles a two-factor deeplink, enabled only while the checker reports two-factor as required;
 * handling switches to the account tab and then opens the two-factor settings.
 */
package app.deeplink

import app.auth.twofactor3.TwoFactorEnabledChecker
import app.auth.twofactor3.TwoFactorSettingsNavigator
import app.navigation.TabNavigationController
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.data.types.ParsedLink

class TwoFactorAuthNavigationScenario(
    private val twoFactorAuthLauncher: TwoFactorSettingsNavigator,
    private val tabNavigationController: TabNavigationController,
    private val twoFactorAuthAvailabilityConfig: TwoFactorEnabledChecker
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean {
        return twoFactorAuthAvailabilityConfig.isTwoFactorRequired()
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        // The account tab is selected before the settings are opened, and the link's parameters
        // are not read.
        tabNavigationController.selectTab(TabType.ACCOUNT)
        twoFactorAuthLauncher.openTwoFactorSettings()
    }
}
