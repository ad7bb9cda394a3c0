/*
 * Always-enabled deep link handler that switches to the marathon tab twice, once while checking
 * enablement and again on handling, ignoring link parameters.
 */
package app.deeplink

import app.navigation.TabNavigationController
import com.lorremex.trading.data.types.ParsedLink
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

class MarathonLinkHandler(
    private val tabNavigationController: TabNavigationController,
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean {
        tabNavigationController.selectTabAndWait(TabType.MARATHON)
        return true
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        tabNavigationController.selectTab(TabType.MARATHON)
    }
}
