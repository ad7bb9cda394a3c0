package app.deeplink

import app.navigation.MainNavigationPresenter
import com.lorremex.trading.data.types.ParsedLink
import com.lorremex.trading.modules.market.MarketAvailabilityChecker
import flow.first
import market.screen.MarketScreen
import tabs.AppTab

/**
 * Обработчик ссылки на дашборд рынка.
 */
class MarketDashboardLinkHandler(
    private val tabNavigationController: MainNavigationPresenter,
    private val marketAvailabilityUseCase: MarketAvailabilityChecker
) : DeeplinkHandler {

    /**
     * Only the first emitted availability value counts; later changes do not affect this check.
     */
    override suspend fun isEnabled(): Boolean = marketAvailabilityUseCase.observeMarketAvailable().first()

    override suspend fun handle(parsedLink: ParsedLink) {
        // If the Dashboard tab is not visible, the link does nothing, with no fallback.
        if (tabNavigationController.isTabVisible(AppTab.DASHBOARD)) {
            tabNavigationController.showScreen(MarketScreen(), AppTab.DASHBOARD)
        }
    }
}
