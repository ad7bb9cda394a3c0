/*
 * Answers every deeplink by switching to the account tab; it is always enabled and ignores the
 * parsed link's contents.
 */
package app.deeplink

import app.navigation.TabNavigationController
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.data.types.ParsedLink

class AccountTabDeeplinkAction(
    private val tabNavigationController: TabNavigationController,
) : DeeplinkHandler2 {
    override suspend fun isEnabled(): Boolean = true

    override suspend fun handle(parsedLink: ParsedLink) {
        tabNavigationController.selectTab(
            tab = TabType.ACCOUNT,
        )
    }
}
