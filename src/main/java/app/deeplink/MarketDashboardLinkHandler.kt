/*
 * Deep link handler enabled only when market availability reports true, which then shows the
 * market screen inside the dashboard tab.
 */
package app.deeplink

import app.navigation.TabNavigationController
import com.lorremex.trading.data.types.ParsedLink
import com.lorremex.trading.modules.market.MarketAvailabilityChecker
import kotlinx.coroutines.flow.first
import market.screen.MarketScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

/**
 * Обработчик ссылки на дашборд рынка.
 */
class MarketDashboardLinkHandler(
    private val tabNavigationController: TabNavigationController,
    private val marketAvailabilityUseCase: MarketAvailabilityChecker
) : DeeplinkHandler2 {

    /**
     * Suspends until the availability flow emits, then uses only that first value.
     */
    override suspend fun isEnabled(): Boolean = marketAvailabilityUseCase.observeMarketAvailable().first()

    override suspend fun handle(parsedLink: ParsedLink) {
        // When the dashboard tab is inactive the link does nothing; no tab switch happens.
        if (tabNavigationController.isTabActive(TabType.DASHBOARD)) {
            tabNavigationController.showScreen(MarketScreen(), TabType.DASHBOARD)
        }
    }
}
