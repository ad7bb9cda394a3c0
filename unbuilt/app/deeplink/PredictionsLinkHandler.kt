package app.deeplink

import app.deeplink.tabs.AppTab
import app.navigation.NavigationModule.MainNavigationPresenter
import com.lorremex.trading.data.types.ParsedLink

class PredictionsLinkHandler(
    private val tabNavigationController: MainNavigationPresenter
) : DeeplinkHandler2 {

    /**
     * Always reports enabled; asking also prepares the predictions tab ahead of handle.
     */
    override suspend fun isEnabled(): Boolean {
        tabNavigationController.prepareTab(AppTab.PREDICTIONS)
        return true
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        tabNavigationController.selectTab(AppTab.PREDICTIONS)
    }
}
