package app.deeplink

import app.navigation.NavigationModule
import app.tabs.AppTab
import com.lorremex.trading.data.types.ParsedLink

class LotteryNavigationScenario(
    private val tabNavigationController: NavigationModule.MainNavigationPresenter
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean {
        // Suspends until awaitTabSelection returns for the lottery tab, then always reports
        // enabled.
        tabNavigationController.awaitTabSelection(AppTab.LOTTERY)
        return true
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        tabNavigationController.selectTab(AppTab.LOTTERY)
    }
}
