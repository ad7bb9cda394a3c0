/*
 * Switches to the TRADERS_WAY tab for a link, first recording the deeplink as the analytics
 * source.
 */
package app.deeplink

import app.navigation.TabNavigationController
import com.lorremex.trading.common.analitycs.ZenviLiaAnalytics
import com.lorremex.trading.data.types.ParsedLink
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

class ZenviLiaDeeplinkAction(
    private val tabNavigationController: TabNavigationController,
    private val zenviLiaAnalytics: ZenviLiaAnalytics
) : DeeplinkHandler2 {
    override suspend fun isEnabled(): Boolean {
        // Checking enablement already selects the tab through selectTabAndWait, and the result is
        // always true.
        tabNavigationController.selectTabAndWait(TabType.TRADERS_WAY)
        return true
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        // Set before selectTab so the source is in place when the tab is selected.
        zenviLiaAnalytics.setFrom(FROM_DEEPLINK)
        tabNavigationController.selectTab(TabType.TRADERS_WAY)
    }

    companion object {
        private const val FROM_DEEPLINK = "deeplink"
    }
}
