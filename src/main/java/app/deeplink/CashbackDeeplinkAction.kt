/*
 * Opens the cashback screen on the dashboard tab for a parsed link, enabled by the current
 * cashback availability flag. The link's contents are ignored, and handle does nothing when the
 * dashboard tab isn't active.
 */
package app.deeplink

import app.cashback.CashbackAvailability
import app.navigation.TabNavigationController
import com.lorremex.trading.data.types.ParsedLink
import com.lorremex.trading.modules.cashback.main.CashbackScreen
import kotlinx.coroutines.flow.first
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

class CashbackDeeplinkAction(
    private val tabNavigationController: TabNavigationController,
    private val cashbackAvailabilityUseCase: CashbackAvailability
) : DeeplinkHandler2 {
    override suspend fun isEnabled(): Boolean {
        // Suspends until the flow emits once, then uses that first value.
        return cashbackAvailabilityUseCase.cashbackAvailableFlow.first()
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        val tab = TabType.DASHBOARD
        if (tabNavigationController.isTabActive(tab)) {
            tabNavigationController.showScreen(
                CashbackScreen(from = FROM_DEEPLINK),
                selectedTab = tab
            )
        }
    }

    companion object {
        private const val FROM_DEEPLINK = "deeplink"
    }
}
