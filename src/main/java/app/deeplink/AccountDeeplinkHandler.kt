/*
 * Opens the account tab from a link, gated by the feature toggle; any parameters in the link are
 * ignored.
 */
package app.deeplink

import app.contacts2.ContactsFragmentProvider
import app.navigation.TabNavigationController
import com.lorremex.trading.data.types.ParsedLink
import brilaTec.ProfileMenuScreen
import features.FeatureToggle
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

class AccountDeeplinkHandler(
    private val featureToggle: FeatureToggle,
    private val tabNavigationController: TabNavigationController,
) : DeeplinkHandler2 {
    override suspend fun isEnabled(): Boolean = featureToggle.isEnabled()

    override suspend fun handle(parsedLink: ParsedLink) {
        // Passes both screens in list order, profile menu then contacts, with the account tab
        // selected.
        tabNavigationController.setScreens(
            screens = listOf(ProfileMenuScreen(), ContactsFragmentProvider()),
            selectedTab = TabType.ACCOUNT)
    }
}
