/*
 * Deeplink handler for the PREDICTIONS tab whose availability check itself navigates: isEnabled
 * selects the tab and waits, then handle selects it again.
 */
package app.deeplink

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.navigation.TabNavigationController
import com.lorremex.trading.data.types.ParsedLink

class PredictionsLinkHandler(
    private val tabNavigationController: TabNavigationController
) : DeeplinkHandler2 {

    /**
     * Calling isEnabled switches tabs even if handle never runs, and it never reports false.
     */
    override suspend fun isEnabled(): Boolean {
        tabNavigationController.selectTabAndWait(TabType.PREDICTIONS)
        return true
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        tabNavigationController.selectTab(TabType.PREDICTIONS)
    }
}
