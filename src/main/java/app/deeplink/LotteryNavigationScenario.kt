/*
 * Routes a deeplink to the lottery tab; the availability check itself selects the tab before
 * reporting enabled.
 */
package app.deeplink

import app.navigation.TabNavigationController
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.data.types.ParsedLink

class LotteryNavigationScenario(
    private val tabNavigationController: TabNavigationController
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean {
        // Suspends until the tab switch finishes, and the handler is always reported enabled.
        tabNavigationController.selectTabAndWait(TabType.LOTTERY)
        return true
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        tabNavigationController.selectTab(TabType.LOTTERY)
    }
}
