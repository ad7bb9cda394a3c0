package app.deeplink

import app.navigation.MainNavigationPresenter
import com.lorremex.trading.data.types.ParsedLink
import tabs.AppTab

class MarathonLinkHandler(
    private val tabNavigationController: MainNavigationPresenter,
) : DeeplinkHandler {

    /**
     * Suspends in awaitTabSelected for MARATHON before reporting true; it never returns false.
     */
    override suspend fun isEnabled(): Boolean {
        tabNavigationController.awaitTabSelected(AppTab.MARATHON)
        return true
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        tabNavigationController.selectTab(AppTab.MARATHON)
    }
}
