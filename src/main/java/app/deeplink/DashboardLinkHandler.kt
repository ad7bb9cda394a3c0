/*
 * Deep link handler that routes any link to the dashboard tab, switching tabs both while checking
 * enablement and while handling.
 */
package app.deeplink

import app.navigation.TabNavigationController
import com.lorremex.trading.data.types.ParsedLink
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

/**
 * Обработчик ссылки на главную страницу.
 * Переключает навигацию на вкладку Главной.
 */
class DashboardLinkHandler(
    private val tabNavigationController: TabNavigationController
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean {
        // Checking enablement itself selects the dashboard tab and waits before reporting true.
        tabNavigationController.selectTabAndWait(TabType.DASHBOARD)
        return true
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        tabNavigationController.selectTab(TabType.DASHBOARD)
    }
}
