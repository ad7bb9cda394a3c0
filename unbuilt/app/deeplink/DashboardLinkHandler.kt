package app.deeplink

import app.navigation.MainNavigationPresenter
import com.lorremex.trading.data.types.ParsedLink
import tabs.AppTab

/**
 * Обработчик ссылки на главную страницу.
 * Переключает навигацию на вкладку Главной.
 */
class DashboardLinkHandler(
    private val tabNavigationController: MainNavigationPresenter
) : DeeplinkHandler {

    /**
     * Suspends in awaitTabSelected for DASHBOARD, then always reports true; it never returns
     * false.
     */
    override suspend fun isEnabled(): Boolean {
        tabNavigationController.awaitTabSelected(AppTab.DASHBOARD)
        return true
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        tabNavigationController.selectTab(AppTab.DASHBOARD)
    }
}
